/*
 * Backend replacement (stub): the shop's app.php content, goods and balance actions, and the
 * third-party flash-sale data API that the shop home calls.
 */
package stubserver;

import java.util.Map;

public class Shop {
    static void register(Map<String, Main.Route> routes) {
    }
}
