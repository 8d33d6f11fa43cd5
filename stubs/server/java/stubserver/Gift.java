/*
 * Backend replacement (stub): the gift-task part's Retrofit backend (envelope
 * {success, code, message, data}, code 10000 = success), checked against the ABTOKEN that its
 * login issued.
 */
package stubserver;

import java.util.Map;

public class Gift {
    static void register(Map<String, Main.Route> routes) {
    }
}
