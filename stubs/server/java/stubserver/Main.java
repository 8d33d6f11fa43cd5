/*
 * Backend replacement (stub): stands in for the app's own servers (the app.php hosts and the
 * gift-task Retrofit hosts) and for the third-party flash-sale data API. It listens on
 * 127.0.0.1:80 and :443 (https with the keystore given as the first argument); stubs/hosts
 * points every host name the app calls at this machine. State is seeded from
 * stubs/server/data.json and changed by requests; nothing is written back to the file.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Main {

    /** A route answers a request with a JSON tree, a {@link Raw} body, or null for 404. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A body that is not JSON (files, pages). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final Map<String, Route> routes = new HashMap<>();
    static final Gson gson = new Gson();

    public static void main(String[] args) throws Exception {
        Store.load("stubs/server/data.json");
        Accounts.register(routes);
        Shop.register(routes);
        Gift.register(routes);

        HttpHandler handler = Main::serve;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", handler);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();

        if (args.length > 0) {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(args[0])) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", handler);
            https.setExecutor(Executors.newFixedThreadPool(4));
            https.start();
        }
        System.out.println("stub server ready");
    }

    /** The app.php envelope that the login calls read: {code, msg} (more fields added by the caller). */
    public static JsonObject coded(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The app.php envelope of the status-style calls: {status, msg}. */
    public static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** The gift-part envelope: {success, code, message, data}; code 10000 is success. */
    public static JsonObject gift(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 10000);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req req = Req.parse(ex);
            Route route = routes.get(req.route);
            if (route == null) {
                route = routes.get(req.route.split("/")[0] + "/*");
            }
            Object out = null;
            if (route != null) {
                synchronized (Store.class) {
                    out = route.handle(req);
                }
            }
            if (out == null) {
                status = 404;
                body = ("no route " + req.route).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).body;
            } else {
                body = gson.toJson(out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
