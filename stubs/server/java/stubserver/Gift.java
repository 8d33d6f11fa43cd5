/*
 * Backend replacement (stub): the gift-task part's Retrofit backend (envelope
 * {success, code, message, data}, code 10000 = success), checked against the ABTOKEN that its
 * login issued. Each path is an ApiService interface name, with the form fields ApiService names.
 * Seed keys in data.json: gifts, tasks, orders, appealTypes, appeals, banks, bankCards and
 * giftBalances (by uid), ledger, withdrawals, pictures (file name -> base64; also the tasks' videos). Seed times are
 * minutes before start (ageMin) or from start (startMin, pictureMin).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs seed, which decodes the base64 pictures and turns the seed's minute offsets into times
 * counted from now, then maps each gift path through on, which answers 10001 unless Store.giftUser
 * finds the caller and any userId sent matches. Orders advance by orderType: createOrder takes one
 * residueNum place of a started task as type 0, submitOrderSn moves it to 1, cancelling or a
 * 30-minute timeout seen by updateOrderStatus sets 3 and returns the place, and updateAuditImg
 * sets 6. Per-user lists come newest first by createdAt, paged by pageNo and pageSize. Balances,
 * ledger, withdrawals, cards and appeals change in place in Store's JSON.
 */
public class Gift {
    /** A gift-part call, answered for the user its ABTOKEN names. */
    interface Call {
        Object run(Req req, String uid) throws Exception;
    }

    static final long MIN = 60_000L, DAY = 1440 * MIN;
    /** orderList filters: "0" 待操作, "1" 待返还, "2" 已失效, "3" 已返还; "" is every order. */
    static final Map<String, List<Integer>> FILTERS = new HashMap<>();
    static final List<Integer> WAITING = Arrays.asList(1, 2, 4, 5, 6, 7, 10, 11);
    static final List<Integer> SHAREABLE = Arrays.asList(2, 4, 5, 6, 7, 9, 10, 11);
    static final Map<String, byte[]> pictures = new HashMap<>();
    static final Random random = new Random();

    static {
        FILTERS.put("0", Arrays.asList(0));
        FILTERS.put("1", WAITING);
        FILTERS.put("2", Arrays.asList(3, 8));
        FILTERS.put("3", Arrays.asList(9));
    }

    static void register(Map<String, Main.Route> routes) {
        seed();
        routes.put("picture/*", req -> {
            byte[] b = pictures.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return b == null ? null : new Main.Raw(req.path.endsWith(".png") ? "image/png" : req.path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", b);
        });
        routes.put("sms/outbox", req -> Main.gift(10000, "ok", Store.smsCodes.get(req.get("phone"))));

        on(routes, "selectTaskListForRush", (req, uid) -> tasks(t -> started(t)));
        on(routes, "selectTaskListForSoon", (req, uid) -> tasks(t -> !started(t)));
        on(routes, "selectTaskListByGiftIdForRush",
                (req, uid) -> tasks(t -> started(t) && Store.str(t, "giftId").equals(req.get("giftId"))));

        on(routes, "selectTaskDetails", (req, uid) -> {
            JsonObject t = Store.find("tasks", "taskId", req.get("taskId"));
            return t == null ? fail("任务不存在") : ok("ok", product(t));
        });
        on(routes, "createOrder", Gift::createOrder);
        on(routes, "orderList", Gift::orderList);
        on(routes, "selectParticulars", (req, uid) -> withOrder(req, uid, o -> ok("ok", view(o))));
        on(routes, "cancelOrder", (req, uid) -> withOrder(req, uid, o -> {
            if (type(o) != 0) {
                return fail("当前订单无法放弃");
            }
            invalidate(o, "用户主动放弃，订单已取消");
            return ok("订单已放弃", null);
        }));
        on(routes, "updateOrderStatus", (req, uid) -> withOrder(req, uid, o -> {
            if (type(o) == 0 && Store.now() - o.get("createdAt").getAsLong() > 30 * MIN) {
                invalidate(o, "超时未回填订单号，订单已自动失效");
            }
            return ok("订单状态已更新", type(o));
        }));
        on(routes, "deleteOrder", (req, uid) -> withOrder(req, uid, o -> {
            if (!Arrays.asList(3, 8, 9).contains(type(o))) {
                return fail("进行中的订单不能删除");
            }
            o.addProperty("deleted", true);
            return ok("删除成功", null);
        }));
        on(routes, "submitOrderSn", Gift::submitOrderSn);
        on(routes, "selectGouGouLink", (req, uid) -> withOrder(req, uid, o -> {
            Matcher m = Pattern.compile("\\d{6,}").matcher(Store.str(task(o), "commodityUrl"));
            boolean same = m.find() && req.get("link").contains(m.group());
            return ok("ok", same ? "商品链接正确，请放心下单" : "商品链接与任务商品不一致，请核对后再下单");
        }));
        on(routes, "updateOrderCommission", Gift::updateOrderCommission);

        on(routes, "checkPicture", (req, uid) -> withOrder(req, uid, o -> {
            JsonObject d = new JsonObject();
            d.addProperty("whetherSharePicture", whetherShare(o));
            d.addProperty("pictureTime", pictureTime(o));
            d.addProperty("serverTime", Store.now());
            return ok("ok", d);
        }));
        on(routes, "checkSharePicture", (req, uid) -> withOrder(req, uid, o -> {
            JsonObject d = new JsonObject();
            d.addProperty("whetherSharePicture", whetherShare(o) == 1 ? 1 : 2);
            d.addProperty("sharePictureType", Integer.parseInt(Store.str(task(o), "sharePictureType")));
            return ok("ok", d);
        }));
        on(routes, "selectUserSharePicture", (req, uid) -> withOrder(req, uid, o -> {
            JsonObject d = new JsonObject();
            d.addProperty("sharePictureStatus", shareStatus(o));
            d.addProperty("endTime", pictureTime(o) + 3 * DAY);
            d.addProperty("serverTime", Store.now());
            d.addProperty("userSharePicture", Store.str(o, "userSharePicture"));
            d.addProperty("appAuditContent", Store.str(o, "appAuditContent"));
            return ok("ok", d);
        }));
        on(routes, "selectSharePicture", (req, uid) -> withOrder(req, uid, o -> {
            JsonObject t = task(o), d = new JsonObject();
            for (String k : new String[]{"userComment", "pictureList", "videoUrl"}) {
                d.add(k, t.get(k));
            }
            return ok("ok", d);
        }));
        on(routes, "saveSharePicture", (req, uid) -> withOrder(req, uid, o -> {
            if (whetherShare(o) != 1 || !Store.str(o, "taskId").equals(req.get("taskId"))) {
                return fail("当前订单无法晒图");
            }
            if (req.get("userSharePicture").isEmpty()) {
                return fail("请上传晒图");
            }
            o.addProperty("userSharePicture", req.get("userSharePicture"));
            o.addProperty("sharePictureStatus", 3);
            o.addProperty("appAuditContent", "");
            return ok("晒图已提交，等待审核", null);
        }));
        on(routes, "upload", (req, uid) -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return fail("请选择图片");
            }
            String name = Store.newToken() + (req.fileNames.get("file").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            pictures.put(name, file);
            return ok("上传成功", "http://" + req.host + "/picture/" + name);
        });
        on(routes, "updateAuditImg", (req, uid) -> withOrder(req, uid, o -> {
            if (!Arrays.asList(5, 6, 10, 11).contains(type(o))) {
                return fail("当前订单无法上传收货截图");
            }
            if (req.get("auditImg").isEmpty()) {
                return fail("请上传收货截图");
            }
            o.addProperty("auditImg", req.get("auditImg"));
            o.addProperty("orderType", 6);
            return ok("收货截图已提交", null);
        }));

        on(routes, "appealTypeInfoList", (req, uid) -> ok("ok", Store.list("appealTypes")));
        on(routes, "addAppeal", Gift::addAppeal);
        on(routes, "appealDetails", (req, uid) -> {
            JsonObject a = Store.find("appeals", "id", req.get("appealId"));
            return a == null || !Store.str(a, "uid").equals(uid) ? fail("申诉不存在") : ok("ok", a);
        });

        on(routes, "appWithdrawDetails", (req, uid) -> {
            JsonObject d = new JsonObject(), card = card(uid), b = balance(uid);
            d.addProperty("principalBalance", money(b.get("principalBalance").getAsDouble()));
            d.addProperty("commissionBalance", money(b.get("commissionBalance").getAsDouble()));
            for (String k : new String[]{"bankCard", "bankUserName", "bankPhone", "bankDeposit", "idNumber"}) {
                d.addProperty(k, Store.str(card, k));
            }
            return ok("ok", d);
        });
        on(routes, "appWithdraw", Gift::appWithdraw);
        on(routes, "incomeUserStat", (req, uid) -> {
            double refunded = 0, waiting = 0;
            for (JsonObject o : orders(uid)) {
                double paid = num(o, "outPocketMoney");
                refunded += type(o) == 9 ? paid : 0;
                waiting += WAITING.contains(type(o)) ? paid : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("refundAll", money(refunded));
            d.addProperty("noRefundAll", money(waiting));
            return ok("ok", d);
        });
        on(routes, "bankList", (req, uid) -> ok("ok", Store.list("banks")));
        on(routes, "bindBank", Gift::bindBank);
        on(routes, "sendCode", (req, uid) -> {
            if (!req.get("phone").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            Store.sendCode(req.get("phone"));
            return ok("验证码已发送", "");
        });
        on(routes, "TeamCommission", (req, uid) -> ok("ok", page(req, entries(uid, req.get("type")))));
        on(routes, "selectWithdrawDeposit", (req, uid) -> ok("ok", page(req, rows("withdrawals", uid, r -> true))));
    }

    /** Adds a route that answers only for the holder of a gift-part token (and the user id it sends, if any). */
    static void on(Map<String, Main.Route> routes, String path, Call call) {
        routes.put(path, req -> {
            JsonObject me = Store.giftUser(req);
            if (me == null) {
                return Main.gift(10001, "登录已失效，请重新登录", null);
            }
            String uid = Store.str(me, "uid");
            if (!req.get("userId").isEmpty() && !req.get("userId").equals(uid)) {
                return Main.gift(10001, "用户信息不一致，请重新登录", null);
            }
            return call.run(req, uid);
        });
    }

    static JsonObject ok(String message, Object data) {
        return Main.gift(10000, message, data);
    }

    static JsonObject fail(String message) {
        return Main.gift(10002, message, null);
    }

    // ---- seed ----

    static void seed() {
        JsonObject pics = Store.db.getAsJsonObject("pictures");
        if (pics != null) {
            for (Map.Entry<String, JsonElement> e : pics.entrySet()) {
                pictures.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        long now = Store.now();
        for (JsonElement e : Store.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("publishTime", now + t.remove("startMin").getAsLong() * MIN);
        }
        for (String list : new String[]{"orders", "ledger", "withdrawals", "appeals"}) {
            for (JsonElement e : Store.list(list)) {
                stamp(e.getAsJsonObject(), now - e.getAsJsonObject().remove("ageMin").getAsLong() * MIN);
            }
        }
        for (JsonElement e : Store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o, "tbOrderSn").isEmpty()) {
                o.addProperty("submitTime", o.get("createdAt").getAsLong() + 10 * MIN);
            }
            if (o.has("pictureMin")) {
                o.addProperty("pictureTime", now + o.remove("pictureMin").getAsLong() * MIN);
            }
        }
        for (JsonElement e : Store.list("appeals")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("appealDetails")) {
                stamp(d.getAsJsonObject(), now - d.getAsJsonObject().remove("ageMin").getAsLong() * MIN);
            }
        }
    }

    static void stamp(JsonObject row, long at) {
        row.addProperty("createdAt", at);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(at)));
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double num(JsonObject o, String key) {
        return num(Store.str(o, key));
    }

    static double num(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- tasks ----

    static boolean started(JsonObject t) {
        return t.get("publishTime").getAsLong() <= Store.now();
    }

    static JsonObject gift(String giftId) {
        return Store.find("gifts", "giftId", giftId);
    }

    static Object tasks(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (which.test(t)) {
                JsonObject v = t.deepCopy(), g = gift(Store.str(t, "giftId"));
                v.addProperty("giftName", Store.str(g, "giftName"));
                v.addProperty("giftPic", Store.str(g, "giftPic"));
                // 0 开抢, 1 准备中 (started, gift not ready), 2 即将开启
                v.addProperty("taskStatus", !started(t) ? 2 : t.has("preparing") && t.get("preparing").getAsBoolean() ? 1 : 0);
                v.addProperty("serverTime", Store.now());
                out.add(v);
            }
        }
        return ok("ok", out);
    }

    // ---- orders ----

    interface OrderCall {
        Object run(JsonObject order) throws Exception;
    }

    static int type(JsonObject o) {
        return o.get("orderType").getAsInt();
    }

    static JsonObject task(JsonObject o) {
        return Store.find("tasks", "taskId", Store.str(o, "taskId"));
    }

    static List<JsonObject> orders(String uid) {
        return rows("orders", uid, o -> !(o.has("deleted") && o.get("deleted").getAsBoolean()));
    }

    /** The caller's rows of a list, newest first. */
    static List<JsonObject> rows(String list, String uid, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.list(list)) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(r, "uid").equals(uid) && which.test(r)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        return out;
    }

    static Object withOrder(Req req, String uid, OrderCall call) throws Exception {
        for (JsonObject o : orders(uid)) {
            if (Store.str(o, "id").equals(req.get("orderId"))) {
                return call.run(o);
            }
        }
        return fail("订单不存在");
    }

    /** A task's product as the detail screens read it: the task with its prices and gift. */
    static JsonObject product(JsonObject t) {
        JsonObject g = gift(Store.str(t, "giftId")), v = t.deepCopy();
        v.addProperty("dealWithMoney", Store.str(t, "transactionPrice"));
        v.addProperty("incomeMoney", Store.str(t, "returnThePrice"));
        v.addProperty("shopName", Store.str(t, "tbShopName"));
        v.addProperty("giftImg", Store.str(g, "giftPic"));
        v.addProperty("giftTitle", Store.str(g, "giftName"));
        return v;
    }

    /** An order as the lists and detail screens read it: its task's product, then the order itself. */
    static JsonObject view(JsonObject o) {
        JsonObject v = product(task(o));
        for (String k : new String[]{"tbOrderSn", "auditImg", "expressCompany", "expressOrderSn", "remarkTwo", "appealId"}) {
            v.addProperty(k, "");
        }
        v.addProperty("outPocketMoney", "0.00");
        v.addProperty("appealType", "1");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        long submit = o.has("submitTime") ? o.get("submitTime").getAsLong() : 0;
        v.addProperty("twoDayTimestamp", submit + 2 * DAY);
        v.addProperty("sevenDayTimestamp", WAITING.contains(type(o)) && type(o) != 1 ? submit + 7 * DAY : null);
        v.addProperty("serverTime", Store.now());
        v.addProperty("timeoutIsShow", "0");
        return v;
    }

    static Object orderList(Req req, String uid) {
        List<Integer> filter = FILTERS.get(req.get("orderType"));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : orders(uid)) {
            if (filter == null || filter.contains(type(o))) {
                views.add(view(o));
            }
        }
        return ok("ok", page(req, views));
    }

    static JsonObject page(Req req, List<JsonObject> rows) {
        int size = Math.max(1, req.getInt("pageSize", 20)), no = Math.max(1, req.getInt("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("pages", (rows.size() + size - 1) / size);
        d.addProperty("total", rows.size());
        return d;
    }

    /** Grabbing an open task takes one of its places: a new order of type 0 (待操作), whose id is the answer. */
    static Object createOrder(Req req, String uid) {
        JsonObject t = Store.find("tasks", "taskId", req.get("taskId"));
        if (t == null || !started(t) || t.has("preparing") && t.get("preparing").getAsBoolean()) {
            return fail("任务未开抢");
        }
        if (t.get("residueNum").getAsInt() <= 0) {
            return fail("名额已抢完，下次早点来哦");
        }
        t.addProperty("residueNum", t.get("residueNum").getAsInt() - 1);
        int id = 0;
        for (JsonElement e : Store.list("orders")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id + 1);
        o.addProperty("uid", uid);
        o.addProperty("taskId", Store.str(t, "taskId"));
        o.addProperty("orderType", 0);
        stamp(o, Store.now());
        Store.list("orders").add(o);
        return ok("抢单成功", String.valueOf(id + 1));
    }

    /** Cancelled or timed out: the order is void and its task gets the place back. */
    static void invalidate(JsonObject o, String reason) {
        o.addProperty("orderType", 3);
        o.addProperty("remarkTwo", reason);
        JsonObject t = task(o);
        t.addProperty("residueNum", t.get("residueNum").getAsInt() + 1);
    }

    static Object submitOrderSn(Req req, String uid) throws Exception {
        return withOrder(req, uid, o -> {
            String sn = req.get("tbOrderSn").trim();
            double paid = num(req.get("outPocketMoney"));
            String error = type(o) != 0 ? "订单状态已变更，无法回填"
                    : sn.length() < 6 ? "请输入正确的订单号"
                    : paid <= 0 ? "请输入正确的支付金额"
                    : Store.find("orders", "tbOrderSn", sn) != null ? "该订单号已被使用" : null;
            if (error != null) {
                return Main.gift(10002, error, error);
            }
            o.addProperty("tbOrderSn", sn);
            o.addProperty("outPocketMoney", money(paid));
            o.addProperty("orderType", 1);
            o.addProperty("submitTime", Store.now());
            return ok("回填成功，等待审核", "回填成功，等待审核");
        });
    }

    /** Pays the order's commissions up the inviter chain (上级, 上上级), once. */
    static Object updateOrderCommission(Req req, String uid) throws Exception {
        return withOrder(req, uid, o -> {
            if (o.has("commissionPaid") || !(WAITING.contains(type(o)) || type(o) == 9)) {
                return fail("该订单暂无可结算佣金");
            }
            o.addProperty("commissionPaid", true);
            String phone = Store.str(Store.user(uid), "phone"), up = Store.str(Store.user(uid), "fatherId");
            String[] keys = {"upUserCommission", "upUpUserCommission"};
            for (int level = 0; level < 2 && Store.user(up) != null; level++) {
                double amount = num(task(o), keys[level]);
                credit(up, "3", 1, amount, level + 1, Store.str(o, "tbOrderSn"), "", phone);
                JsonObject b = balance(up);
                b.addProperty("commissionBalance", b.get("commissionBalance").getAsDouble() + amount);
                up = Store.str(Store.user(up), "fatherId");
            }
            return ok("佣金已结算", null);
        });
    }

    // ---- pictures ----

    static long pictureTime(JsonObject o) {
        return o.has("pictureTime") ? o.get("pictureTime").getAsLong()
                : o.has("submitTime") ? o.get("submitTime").getAsLong() : Store.now();
    }

    /** 1 not shared yet, 2 expired, 3 under review, 4 refused, 5 done. */
    static int shareStatus(JsonObject o) {
        int s = o.has("sharePictureStatus") ? o.get("sharePictureStatus").getAsInt() : 1;
        return s == 1 && Store.now() > pictureTime(o) + 3 * DAY ? 2 : s;
    }

    /** 1 may share now, 2 may not, 3 not yet (wait until pictureTime). */
    static int whetherShare(JsonObject o) {
        int s = shareStatus(o);
        if (!SHAREABLE.contains(type(o)) || (s != 1 && s != 4)) {
            return 2;
        }
        return pictureTime(o) > Store.now() ? 3 : 1;
    }

    // ---- appeals ----

    static Object addAppeal(Req req, String uid) throws Exception {
        if (req.get("questionType").isEmpty()) {
            return fail("请选择问题类型");
        }
        if (req.get("content").trim().isEmpty()) {
            return fail("请填写问题说明");
        }
        JsonObject order = null;
        if (!req.get("orderId").isEmpty()) {
            for (JsonObject o : orders(uid)) {
                order = Store.str(o, "id").equals(req.get("orderId")) ? o : order;
            }
            if (order == null) {
                return fail("订单不存在");
            }
            if (!Store.str(view(order), "appealType").equals("1")) {
                return fail("该订单已提交过申诉");
            }
        }
        String id = String.valueOf(Store.list("appeals").size() + 1);
        JsonObject a = new JsonObject(), d = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("uid", uid);
        a.addProperty("orderId", req.get("orderId"));
        a.addProperty("questionType", req.get("questionType"));
        a.addProperty("status", "2");
        stamp(a, Store.now());
        d.addProperty("replier", "1");
        d.addProperty("content", req.get("content"));
        d.addProperty("contentImg", req.get("contentImg"));
        stamp(d, Store.now());
        a.add("appealDetails", new JsonArray());
        a.getAsJsonArray("appealDetails").add(d);
        Store.list("appeals").add(a);
        if (order != null) {
            order.addProperty("appealType", "2");
            order.addProperty("appealId", id);
        }
        return ok("申诉已提交，请耐心等待处理", null);
    }

    // ---- balances, withdrawals, bank card ----

    static JsonObject balance(String uid) {
        JsonObject all = Store.db.getAsJsonObject("giftBalances");
        if (!all.has(uid)) {
            JsonObject b = new JsonObject();
            b.addProperty("principalBalance", 0);
            b.addProperty("commissionBalance", 0);
            all.add(uid, b);
        }
        return all.getAsJsonObject(uid);
    }

    static JsonObject card(String uid) {
        return Store.db.getAsJsonObject("bankCards").getAsJsonObject(uid);
    }

    /** A row of the income/withdrawal ledger (type "2" 本金, "3" 奖励金; withdrawType 1 in, 2 out). */
    static void credit(String uid, String type, int withdrawType, double amount, int commissionType,
                       String orderNo, String correlationId, String phone) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("type", type);
        r.addProperty("withdrawType", withdrawType);
        r.addProperty("practicalIncome", money(amount));
        r.addProperty("commissionType", commissionType);
        r.addProperty("correlationOrderNumber", orderNo);
        r.addProperty("correlationId", correlationId);
        r.addProperty("phone", phone);
        stamp(r, Store.now());
        Store.list("ledger").add(r);
    }

    /** An account's ledger rows as the lists read them: a withdrawal is entry type "2" (提现) whichever account it left. */
    static List<JsonObject> entries(String uid, String account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("ledger", uid, r -> Store.str(r, "type").equals(account))) {
            JsonObject v = r.deepCopy();
            if (v.get("withdrawType").getAsInt() == 2) {
                v.addProperty("type", "2");
            }
            out.add(v);
        }
        return out;
    }

    static Object appWithdraw(Req req, String uid) {
        String key = req.get("type").equals("2") ? "principalBalance" : req.get("type").equals("3") ? "commissionBalance" : null;
        JsonObject card = card(uid), b = balance(uid);
        double amount = num(req.get("amount"));
        if (key == null) {
            return fail("提现类型错误");
        }
        if (card == null) {
            return fail("请先绑定银行卡");
        }
        if (amount <= 0) {
            return fail("提现金额不能为0");
        }
        if (amount > b.get(key).getAsDouble() + 1e-9) {
            return fail("余额不足");
        }
        b.addProperty(key, Math.round((b.get(key).getAsDouble() - amount) * 100) / 100.0);
        JsonObject w = new JsonObject();
        String id = String.valueOf(Store.list("withdrawals").size() + 1);
        w.addProperty("id", id);
        w.addProperty("uid", uid);
        w.addProperty("type", req.get("type"));
        w.addProperty("withdrawDeposit", money(amount));
        w.addProperty("bankUsername", Store.str(card, "bankUserName"));
        w.addProperty("bankCard", Store.str(card, "bankCard"));
        w.addProperty("status", 1);
        stamp(w, Store.now());
        Store.list("withdrawals").add(w);
        credit(uid, req.get("type"), 2, amount, 0, "", id, "");
        return ok("提现申请已提交，预计2-4天到账", null);
    }

    static Object bindBank(Req req, String uid) {
        for (String k : new String[]{"bankUserName", "bankDeposit", "bankCard", "idNumber", "bankPhone"}) {
            if (req.get(k).trim().isEmpty()) {
                return fail("请完善银行卡信息");
            }
        }
        if (Store.find("banks", "bankName", req.get("bankDeposit")) == null) {
            return fail("暂不支持该银行");
        }
        if (!req.get("bankPhone").matches("1\\d{10}") || req.get("idNumber").length() != 18) {
            return fail("手机号或身份证号格式错误");
        }
        if (!req.get("smsCode").isEmpty() && !Store.takeCode(req.get("bankPhone"), req.get("smsCode"))) {
            return fail("验证码错误");
        }
        JsonObject c = new JsonObject();
        for (String k : new String[]{"bankUserName", "bankDeposit", "bankCard", "idNumber", "bankPhone"}) {
            c.addProperty(k, req.get(k).trim());
        }
        Store.db.getAsJsonObject("bankCards").add(uid, c);
        return ok("银行卡绑定成功", null);
    }
}
