/*
 * Backend replacement (stub): the shop's app.php content, goods, team and balance actions, and the
 * third-party flash-sale data API that the shop home calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Shop {
    static final int FEED_PAGE = 12;

    static void register(Map<String, Main.Route> routes) {
        // Seeded balance records give their age in days; they become times relative to the start.
        for (JsonObject r : all("balanceRecords")) {
            if (r.has("daysAgo")) {
                long at = Store.now() - r.remove("daysAgo").getAsLong() * 86400000L;
                r.addProperty("time", Store.time(at).substring(0, 10) + " 12:00:00");
            }
        }
        routes.put("Vip/getKeywordGoods", Shop::vipGoods);
        routes.put("Jd/getGoodsList", Shop::jdGoods);
        routes.put("Mall/getCatList", req -> data(all("mallCats")));
        routes.put("Mall/getGoodsList", Shop::mallGoods);
        routes.put("App/myTeamStatistics", Shop::teamStatistics);
        routes.put("App/myTeamList", Shop::teamList);
        routes.put("UserBalanceRecord/receiveBonus", Shop::receiveBonus);
        routes.put("User/bobao", Shop::bobao);
        routes.put("Tbk/getHotGoodsList", Shop::hotGoods);
        routes.put("Tbk/search", Shop::search);
        routes.put("Haodanku/getGoodsList", Shop::feed);
        routes.put("fastbuy/*", Shop::fastbuy);
        routes.put("TaobaoCat/getTopCatList", req -> data(byKey("categories", "pid", "0")));
        routes.put("Banner/getBannerList", Shop::banners);
        routes.put("Article/getArticleList", Shop::articles);
        routes.put("Article/getArticle", req -> {
            JsonObject a = Store.find("articles", "id", req.get("id"));
            return a == null ? Main.coded(1, "文章不存在") : ok(a);
        });
        routes.put("Diy/set", req -> {
            JsonObject d = new JsonObject();
            d.add("moduleList", Store.list("modules"));
            return ok(d);
        });
        routes.put("Bk/getBkList", req -> data(byKey("bkBlocks", "cat_id", req.get("cat_id"))));
        routes.put("User/getUserMsg", Shop::userMsg);
        routes.put("UserBalanceRecord/statistics2", Shop::statistics);
        routes.put("UserGroup/getGroupList", req -> data(all("groups")));
        routes.put("User/whetherBindingTaobao", Shop::whetherBindingTaobao);
        routes.put("User/bindingTaobao", Shop::bindingTaobao);
    }

    static List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> byKey(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(list)) {
            if (Store.str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** {code:0, msg, data} as the typed loopj handler reads it. */
    static JsonObject ok(JsonElement data) {
        JsonObject o = Main.coded(0, "ok");
        o.add("data", data);
        return o;
    }

    /** {code:0, msg, data:{list:[...]}}. */
    static JsonObject data(List<JsonObject> list) {
        JsonObject d = new JsonObject();
        d.add("list", array(list));
        return ok(d);
    }

    static JsonObject notLoggedIn() {
        return Main.coded(105, "请先登录");
    }

    static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    static double num(JsonObject o, String key) {
        String s = Store.str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    // ---- goods ----

    static double endPrice(JsonObject g) {
        return num(g, "price") - num(g, "coupon");
    }

    /** A goods record in the shape of the haodanku feed (HaoDanBean). */
    static JsonObject haodan(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("itemid", Store.str(g, "id"));
        o.addProperty("itemtitle", Store.str(g, "title"));
        o.addProperty("itemshorttitle", Store.str(g, "short"));
        o.addProperty("itempic", Store.str(g, "pic"));
        o.addProperty("itemprice", Store.str(g, "price"));
        o.addProperty("itemendprice", money(endPrice(g)));
        o.addProperty("couponmoney", Store.str(g, "coupon"));
        o.addProperty("tkrates", Store.str(g, "rate"));
        o.addProperty("tkmoney", money(endPrice(g) * num(g, "rate") / 100));
        o.addProperty("shoptype", Store.str(g, "shoptype"));
        return o;
    }

    /** The VIP search item: market price, VIP price (after the coupon) and its discount in tenths. */
    static JsonObject vip(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_name", Store.str(g, "title"));
        o.addProperty("goods_img", Store.str(g, "pic"));
        o.addProperty("store_name", Store.str(g, "shop"));
        o.addProperty("market_price", Store.str(g, "price"));
        o.addProperty("vip_price", money(endPrice(g)));
        o.addProperty("discount", String.format("%.1f", discount(g) * 10));
        o.addProperty("sales", Store.str(g, "sales"));
        o.addProperty("commission", money(endPrice(g) * num(g, "rate") / 100));
        return o;
    }

    static double discount(JsonObject g) {
        return endPrice(g) / num(g, "price");
    }

    static Object vipGoods(Req req) {
        String keyword = req.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            if (Store.str(g, "title").contains(keyword) || Store.str(g, "shop").contains(keyword)) {
                found.add(g);
            }
        }
        return sorted(found, req);
    }

    /** The JD goods, in the VIP item shape, sorted and paged as the VIP search. */
    static Object jdGoods(Req req) {
        return sorted(all("jdGoods"), req);
    }

    /** Sorts by field_name (order 1 = descending) and answers page of page_size VIP items. */
    static Object sorted(List<JsonObject> found, Req req) {
        Comparator<JsonObject> by = null;
        switch (req.get("field_name")) {
            case "PRICE":
                by = Comparator.comparingDouble(Shop::endPrice);
                break;
            case "DISCOUNT":
                by = Comparator.comparingDouble(Shop::discount);
                break;
            case "SALES":
                by = Comparator.comparingDouble(g -> num(g, "sales"));
                break;
            case "COMMISSION":
                by = Comparator.comparingDouble(g -> endPrice(g) * num(g, "rate"));
                break;
            default:
        }
        if (by != null) {
            found.sort("1".equals(req.get("order")) ? by.reversed() : by);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : page(found, req.getInt("page", 1), req.getInt("page_size", 10))) {
            items.add(vip(g));
        }
        return data(items);
    }

    /** The mall goods of category cat_id, ten a page (p); gift goods name the member group they give. */
    static Object mallGoods(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : page(byKey("mallGoods", "cat_id", req.get("cat_id")), req.getInt("p", 1), 10)) {
            JsonObject o = g.deepCopy();
            o.addProperty("group_name", Store.str(Store.find("groups", "id", Store.str(g, "group_id")), "title"));
            items.add(o);
        }
        return data(items);
    }

    static Object hotGoods(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : byKey("goods", "hot", "true")) {
            if (items.size() >= req.getInt("per", 20)) {
                break;
            }
            items.add(tbk(g));
        }
        return data(items);
    }

    /** A goods record in the shape of the Taobao guest list (TaobaoGuesChildtBean). */
    static JsonObject tbk(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", Store.str(g, "id"));
        o.addProperty("pict_url", Store.str(g, "pic"));
        o.addProperty("goods_name", Store.str(g, "title"));
        o.addProperty("title", Store.str(g, "title"));
        o.addProperty("zk_final_price", Store.str(g, "price"));
        o.addProperty("coupon_amount", Store.str(g, "coupon"));
        o.addProperty("commission_rate", Store.str(g, "rate"));
        o.addProperty("volume", Store.str(g, "sales"));
        o.addProperty("user_type", "B".equals(Store.str(g, "shoptype")) ? "1" : "0");
        return o;
    }

    /** The goods whose title holds the keyword, ten a page. */
    static Object search(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            if (Store.str(g, "title").contains(req.get("keyword").trim())) {
                found.add(tbk(g));
            }
        }
        return data(page(found, req.getInt("page", 1), 10));
    }

    /** The main feed: the goods of channel type (and category cid unless "0"); min_id is the 1-based position of the first item, the answer names the next one. */
    static Object feed(Req req) {
        String cid = req.get("cid");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : "0".equals(cid) || cid.isEmpty() ? all("goods") : byKey("goods", "cid", cid)) {
            if (req.get("type").isEmpty() || g.getAsJsonArray("types").contains(new JsonPrimitive(req.get("type")))) {
                goods.add(g);
            }
        }
        int min = Math.max(1, req.getInt("min_id", 1));
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(Math.min(goods.size(), min - 1), Math.min(goods.size(), min - 1 + FEED_PAGE))) {
            list.add(haodan(g));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", "SUCCESS");
        o.addProperty("min_id", String.valueOf(min + list.size()));
        o.add("data", list);
        return o;
    }

    /** GET fastbuy/apikey/{key}/hour_type/{n}/min_id/{m}: the flash-sale goods of hour slot n. */
    static Object fastbuy(Req req) {
        String[] parts = req.route.split("/");
        String hour = "";
        for (int i = 0; i + 1 < parts.length; i++) {
            if ("hour_type".equals(parts[i])) {
                hour = parts[i + 1];
            }
        }
        JsonObject o = new JsonObject();
        if (!hour.matches("\\d+")) {
            o.addProperty("code", "0");
            o.addProperty("msg", "hour_type参数错误");
            return o;
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : byKey("goods", "slot", hour)) {
            list.add(haodan(g));
        }
        o.addProperty("code", "1");
        o.addProperty("msg", "SUCCESS");
        o.addProperty("min_id", "1");
        o.add("data", list);
        return o;
    }

    // ---- content ----

    static Object banners(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : byKey("banners", "cat_id", req.get("cat_id"))) {
            String agent = Store.str(b, "agent_id");
            if (agent.isEmpty() || agent.equals(req.get("agent_id"))) {
                out.add(b);
            }
        }
        return data(out);
    }

    static Object articles(Req req) {
        List<JsonObject> list = byKey("articles", "cat_id", req.get("cat_id"));
        int per = req.getInt("per", 0);
        return data(per > 0 ? page(list, req.getInt("p", 1), per) : list);
    }

    // ---- team ----

    static List<JsonObject> children(String uid) {
        return byKey("users", "fatherId", uid);
    }

    static List<JsonObject> descendants(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : children(uid)) {
            out.add(c);
            out.addAll(descendants(Store.str(c, "uid")));
        }
        return out;
    }

    static Object teamStatistics(Req req) {
        if (Store.user(req.get("uid")) == null) {
            return Main.status(0, "用户不存在");
        }
        List<JsonObject> team = descendants(req.get("uid"));
        String today = Store.time(Store.now()).substring(0, 10);
        int joined = 0;
        for (JsonObject u : team) {
            joined += Store.str(u, "regtime").startsWith(today) ? 1 : 0;
        }
        JsonObject r = new JsonObject();
        r.addProperty("teamCount", team.size());
        r.addProperty("stairCount", children(req.get("uid")).size());
        r.addProperty("todayTeamCount", joined);
        JsonObject o = Main.status(1, "ok");
        o.add("result", r);
        return o;
    }

    /** type 1: direct invitees; 2: their invitees and deeper; 3: the whole team. count = pages. */
    static Object teamList(Req req) {
        String uid = req.get("uid");
        if (Store.user(uid) == null) {
            return Main.status(0, "用户不存在");
        }
        List<JsonObject> members = descendants(uid);
        List<JsonObject> direct = children(uid);
        if ("1".equals(req.get("type"))) {
            members = direct;
        } else if ("2".equals(req.get("type"))) {
            members.removeAll(direct);
        }
        int rows = Math.max(1, req.getInt("listRows", 20));
        JsonArray result = new JsonArray();
        for (JsonObject u : page(members, req.getInt("page", 1), rows)) {
            JsonObject m = new JsonObject();
            m.addProperty("uid", Store.str(u, "uid"));
            m.addProperty("nickname", Store.str(u, "nickname"));
            m.addProperty("avatar", Store.str(u, "avatar"));
            result.add(m);
        }
        JsonObject o = Main.status(1, "ok");
        o.addProperty("count", (members.size() + rows - 1) / rows);
        o.add("result", result);
        return o;
    }

    // ---- user and balance ----

    static List<JsonObject> records(JsonObject user) {
        return byKey("balanceRecords", "uid", Store.str(user, "uid"));
    }

    static Object receiveBonus(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            JsonObject o = notLoggedIn();
            o.addProperty("money", "0.00");
            return o;
        }
        for (JsonObject r : records(user)) {
            if ("bonus".equals(Store.str(r, "type"))) {
                JsonObject o = Main.coded(1, "您已经领取过红包了");
                o.addProperty("money", Store.str(r, "money"));
                return o;
            }
        }
        String amount = Store.str(Store.db.getAsJsonObject("bonus"), "money");
        JsonObject r = new JsonObject();
        r.addProperty("uid", Store.str(user, "uid"));
        r.addProperty("money", amount);
        r.addProperty("type", "bonus");
        r.addProperty("time", Store.time(Store.now()));
        Store.list("balanceRecords").add(r);
        JsonObject o = Main.coded(0, "领取成功");
        o.addProperty("money", amount);
        return o;
    }

    /** The ticker: the latest earnings of all users, the account masked. */
    static Object bobao(Req req) {
        List<JsonObject> earned = new ArrayList<>();
        for (JsonObject r : all("balanceRecords")) {
            if (num(r, "money") > 0) {
                earned.add(r);
            }
        }
        earned.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : page(earned, 1, 10)) {
            String phone = Store.str(Store.user(Store.str(r, "uid")), "phone");
            JsonObject o = new JsonObject();
            o.addProperty("account", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            o.addProperty("money", Store.str(r, "money"));
            o.addProperty("pay_time", Store.str(r, "time"));
            o.addProperty("user_id", Store.str(r, "uid"));
            out.add(o);
        }
        return data(out);
    }

    static Object userMsg(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject group = Store.find("groups", "id", Store.str(user, "group_id"));
        JsonObject detail = new JsonObject();
        detail.addProperty("user_id", Store.str(user, "uid"));
        detail.addProperty("avatar", Store.str(user, "avatar"));
        detail.addProperty("nickname", Store.str(user, "nickname"));
        JsonObject msg = new JsonObject();
        msg.addProperty("group_id", Store.str(user, "group_id"));
        msg.addProperty("group_name", Store.str(group, "title"));
        msg.addProperty("group_icon", Store.str(group, "icon"));
        msg.addProperty("is_forever", Store.str(user, "is_forever"));
        msg.addProperty("phone", Store.str(user, "phone"));
        msg.addProperty("auth_code", Store.str(user, "code"));
        if (!Store.str(user, "alipay_account").isEmpty()) {
            msg.addProperty("alipay_account", Store.str(user, "alipay_account"));
        }
        JsonObject d = new JsonObject();
        d.add("user_detail", detail);
        d.add("user_msg", msg);
        return ok(d);
    }

    /** Balance = all records; amounts = commissions today, this month, last month and ever. */
    static Object statistics(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return notLoggedIn();
        }
        Calendar c = Calendar.getInstance();
        String today = Store.time(c.getTimeInMillis()).substring(0, 10);
        String month = today.substring(0, 7);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        String last = Store.time(c.getTimeInMillis()).substring(0, 7);
        double balance = 0, all = 0, day = 0, current = 0, previous = 0;
        for (JsonObject r : records(user)) {
            double m = num(r, "money");
            String t = Store.str(r, "time");
            balance += m;
            if ("commission".equals(Store.str(r, "type"))) {
                all += m;
                day += t.startsWith(today) ? m : 0;
                current += t.startsWith(month) ? m : 0;
                previous += t.startsWith(last) ? m : 0;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("exp", Store.str(user, "exp").isEmpty() ? "0" : Store.str(user, "exp"));
        d.addProperty("balance", money(balance));
        d.addProperty("amount_today", money(day));
        d.addProperty("amount_current", money(current));
        d.addProperty("amount_last", money(previous));
        d.addProperty("amount", money(all));
        return ok(d);
    }

    static Object whetherBindingTaobao(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject d = new JsonObject();
        d.addProperty("is_binding", Store.str(user, "tb_uid").isEmpty() ? "N" : "Y");
        return ok(d);
    }

    static Object bindingTaobao(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return notLoggedIn();
        }
        if (req.get("tb_uid").isEmpty()) {
            return Main.coded(1, "淘宝账号不能为空");
        }
        user.addProperty("tb_uid", req.get("tb_uid"));
        return Main.coded(0, "绑定成功");
    }
}
