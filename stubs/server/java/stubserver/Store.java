/*
 * Backend replacement (stub): the in-memory state, seeded from the data file. Every route
 * runs under the Store lock, so the routes read and change the trees directly.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    static JsonObject db;
    /** shop token (hmtoken) -> uid */
    static final Map<String, String> shopTokens = new HashMap<>();
    /** gift-part token (ABTOKEN) -> uid */
    static final Map<String, String> giftTokens = new HashMap<>();
    /** phone -> the SMS code last sent to it; the route sms/outbox stands for the phone's inbox. */
    static final Map<String, String> smsCodes = new HashMap<>();

    static void load(String file) throws Exception {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    public static JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public static JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String issueShopToken(JsonObject user) {
        String token = newToken();
        shopTokens.put(token, str(user, "uid"));
        return token;
    }

    /** The shop user a loopj call is made for: form/query field token, or a token header. */
    public static JsonObject shopUser(Req req) {
        String token = req.get("token");
        if (token.isEmpty() && req.tokenHeader != null) {
            token = req.tokenHeader;
        }
        String uid = shopTokens.get(token);
        return uid == null ? null : user(uid);
    }

    /** The gift-part user a Retrofit call is made for (its ABTOKEN header). */
    public static JsonObject giftUser(Req req) {
        String uid = req.abToken == null ? null : giftTokens.get(req.abToken);
        return uid == null ? null : user(uid);
    }

    static void sendCode(String phone) {
        smsCodes.put(phone, String.format("%06d", Gift.random.nextInt(1000000)));
    }

    /** Whether code is the one last sent to the phone; a matching code is used up. */
    static boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Times in the data are "yyyy-MM-dd HH:mm:ss", local time. */
    public static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }
}
