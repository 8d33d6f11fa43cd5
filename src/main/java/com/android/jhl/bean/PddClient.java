/*
 * Signs request parameters with the shared secret and returns 32 uppercase hex characters.
 */
package com.android.jhl.bean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按名排序，拼成 secret + k1v1k2v2... + secret 后取 MD5（大写）
 */
public class PddClient {
    public static String data_type = "JSON";
    public static String version = "V1";
    private static String client_secret = "YOUR_CLIENT_SECRET";

    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(client_secret);
        // TreeMap orders keys by String.compareTo; e.g. {b=2, a=1} yields secret + "a1b2" +
        // secret. A null key throws, a null value is appended as "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(client_secret);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                // %02X on a byte prints two digits even for negatives, e.g. -1 becomes FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
