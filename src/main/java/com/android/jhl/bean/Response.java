/*
 * Wraps a reply with a code, a message and a typed data payload; only code 0 counts as success.
 */
package com.android.jhl.bean;

/**
 * 商城接口的统一返回：code 为 0 表示成功
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
