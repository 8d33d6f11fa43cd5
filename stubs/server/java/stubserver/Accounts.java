/*
 * Backend replacement (stub): accounts. Password login, social and one-tap login lookups,
 * sign-up, SMS codes, password and phone changes, and the gift part's login, which trades a
 * shop session for an ABTOKEN.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers the account paths that register maps, looking users up by phone, invite code or social
 * id in Store's users list and replying with Main.coded or Main.status envelopes. A successful
 * login carries session, which issues a shop token through Store.issueShopToken. loginMobPhone
 * creates a user with the next uid above the largest one (at least 1001) and the invite code AB
 * plus that uid; UserAccount/register first needs the phone's SMS code from Store.takeCode.
 * Password and phone changes need the shop session that Store.shopUser finds, and giftLogin turns
 * a shop token whose uid matches userId into a new ABTOKEN in Store.giftTokens.
 */
public class Accounts {
    static void register(Map<String, Main.Route> routes) {
        routes.put("App/loginPwd", Accounts::loginPwd);
        routes.put("App/checkUserAuth", Accounts::checkUserAuth);
        routes.put("UserAccount/checkRegisterMobPhone", Accounts::checkRegisterMobPhone);
        routes.put("App/checkInviteCode", Accounts::checkInviteCode);
        routes.put("UserAccount/loginMobPhone", Accounts::loginMobPhone);
        routes.put("Sms/send", Accounts::sendSms);
        routes.put("UserAccount/checkPhone", Accounts::checkPhone);
        routes.put("UserAccount/register", req -> Store.takeCode(req.get("phone"), req.get("code")) ? loginMobPhone(req) : Main.coded(1, "验证码错误"));
        routes.put("UserAccount/retrievePwd", Accounts::retrievePwd);
        routes.put("User/resetPwd", Accounts::resetPwd);
        routes.put("User/resetPhone", Accounts::resetPhone);
        routes.put("login", Accounts::giftLogin);
    }

    /** The fields every login answer carries in its result. */
    static JsonObject session(JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", Store.str(user, "uid"));
        r.addProperty("group_id", Store.str(user, "group_id"));
        r.addProperty("hmtoken", Store.issueShopToken(user));
        r.addProperty("phone", Store.str(user, "phone"));
        r.addProperty("fatherId", Store.str(user, "fatherId"));
        r.addProperty("terrace", Store.str(user, "terrace"));
        r.addProperty("code", Store.str(user, "code"));
        return r;
    }

    static Object loginPwd(Req req) {
        JsonObject user = Store.find("users", "phone", req.get("account"));
        if (user == null) {
            return Main.coded(1, "该手机号未注册");
        }
        if (!Store.str(user, "password").equals(req.get("pwd"))) {
            return Main.coded(1, "密码错误");
        }
        JsonObject o = Main.coded(0, "登录成功");
        o.add("result", session(user));
        return o;
    }

    static Object checkUserAuth(Req req) {
        String key = "qq".equals(req.get("type")) ? "qq_openid" : "wx_unionid";
        String value = "qq".equals(req.get("type")) ? req.get("appWxOpenId") : req.get("unionId");
        JsonObject user = value.isEmpty() ? null : Store.find("users", key, value);
        if (user == null) {
            return Main.status(0, "暂未绑定手机号");
        }
        JsonObject o = Main.status(1, "登录成功");
        o.add("result", session(user));
        return o;
    }

    /** One-tap login: the carrier's verification answer for the token is the phone number. */
    static Object checkRegisterMobPhone(Req req) {
        JsonObject numbers = Store.db.getAsJsonObject("carrierTokens");
        String phone = numbers != null && numbers.has(req.get("opToken")) ? numbers.get(req.get("opToken")).getAsString() : "";
        if (phone.isEmpty()) {
            return Main.coded(1, "本机号码认证失败");
        }
        JsonObject user = Store.find("users", "phone", phone);
        if (user == null) {
            JsonObject o = Main.coded(105, "该手机号未注册");
            JsonObject data = new JsonObject();
            data.addProperty("phone", phone);
            o.add("data", data);
            return o;
        }
        JsonObject o = Main.coded(0, "登录成功");
        o.addProperty("uid", Store.str(user, "uid"));
        o.addProperty("token", Store.issueShopToken(user));
        return o;
    }

    static Object checkInviteCode(Req req) {
        if (req.get("inviteCode").isEmpty()) {
            return Main.status(0, "请输入邀请码");
        }
        JsonObject father = Store.find("users", "code", req.get("inviteCode"));
        return father == null ? Main.status(0, "邀请码不存在") : Main.status(1, "邀请码有效");
    }

    /** Creates the phone's account with its password; an invite code or referrer phone names the father. A registered phone is refused. */
    static Object loginMobPhone(Req req) {
        String phone = req.get("phone");
        if (!phone.matches("1\\d{10}")) {
            return Main.coded(1, "手机号格式不正确");
        }
        String refused = passwords(req.get("pwd1"), req.get("pwd2"));
        if (refused != null) {
            return Main.coded(1, refused);
        }
        if (Store.find("users", "phone", phone) != null) {
            return Main.coded(1, "该手机号已注册");
        }
        JsonObject father = null;
        if (!req.get("auth_code").isEmpty()) {
            father = Store.find("users", "code", req.get("auth_code"));
            if (father == null) {
                return Main.coded(1, "邀请码不存在");
            }
        } else if (!req.get("referrer_phone").isEmpty()) {
            father = Store.find("users", "phone", req.get("referrer_phone"));
            if (father == null) {
                return Main.coded(1, "推荐人不存在");
            }
        }
        int uid = 1000;
        for (com.google.gson.JsonElement e : Store.list("users")) {
            uid = Math.max(uid, Integer.parseInt(Store.str(e.getAsJsonObject(), "uid")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("phone", phone);
        user.addProperty("nickname", "");
        user.addProperty("avatar", "");
        user.addProperty("group_id", "1");
        user.addProperty("fatherId", father == null ? "0" : Store.str(father, "uid"));
        user.addProperty("terrace", "总站");
        user.addProperty("code", "AB" + (uid + 1));
        user.addProperty("regtime", Store.time(Store.now()));
        user.addProperty("password", req.get("pwd1"));
        Store.list("users").add(user);
        JsonObject o = Main.coded(0, "绑定成功");
        o.add("result", session(user));
        return o;
    }

    /** The refusal of a new password typed twice, or null. */
    static String passwords(String pwd1, String pwd2) {
        if (pwd1.isEmpty()) {
            return "请输入密码";
        }
        return pwd1.equals(pwd2) ? null : "两次输入密码不一致";
    }

    static Object sendSms(Req req) {
        if (!req.get("phone").matches("1\\d{10}")) {
            return Main.coded(1, "手机号格式不正确");
        }
        Store.sendCode(req.get("phone"));
        return Main.coded(0, "验证码已发送");
    }

    static Object checkPhone(Req req) {
        if (Store.find("users", "phone", req.get("phone")) != null) {
            return Main.coded(1, "该手机号已注册");
        }
        JsonObject o = Main.coded(0, "ok");
        JsonObject data = new JsonObject();
        data.addProperty("is_register", "N");
        o.add("data", data);
        return o;
    }

    static Object retrievePwd(Req req) {
        JsonObject user = Store.find("users", "phone", req.get("phone"));
        if (user == null) {
            return Main.coded(1, "该手机号未注册");
        }
        String refused = passwords(req.get("pwd1"), req.get("pwd2"));
        if (refused != null) {
            return Main.coded(1, refused);
        }
        if (!Store.takeCode(req.get("phone"), req.get("code"))) {
            return Main.coded(1, "验证码错误");
        }
        user.addProperty("password", req.get("pwd1"));
        return Main.coded(0, "密码已重置，请登录");
    }

    static Object resetPwd(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return Shop.notLoggedIn();
        }
        if (!Store.str(user, "password").equals(req.get("oldpwd"))) {
            return Main.coded(1, "原密码错误");
        }
        String refused = passwords(req.get("pwd1"), req.get("pwd2"));
        if (refused != null) {
            return Main.coded(1, refused);
        }
        user.addProperty("password", req.get("pwd1"));
        return Main.coded(0, "修改成功");
    }

    /** Moves the account to the new phone: a code sent to the current phone and one sent to the new one. */
    static Object resetPhone(Req req) {
        JsonObject user = Store.shopUser(req);
        if (user == null) {
            return Shop.notLoggedIn();
        }
        String phone = req.get("phone");
        if (!phone.matches("1\\d{10}")) {
            return Main.coded(1, "手机号格式不正确");
        }
        if (Store.find("users", "phone", phone) != null) {
            return Main.coded(1, "该手机号已注册");
        }
        String old = Store.str(user, "phone");
        if (!req.get("old_code").equals(Store.smsCodes.get(old)) || !Store.takeCode(phone, req.get("code"))) {
            return Main.coded(1, "验证码错误");
        }
        Store.smsCodes.remove(old);
        user.addProperty("phone", phone);
        return Main.coded(0, "修改成功");
    }

    /** The gift part's login: the caller proves its shop session and gets an ABTOKEN. */
    static Object giftLogin(Req req) {
        String uid = Store.shopTokens.get(req.get("token"));
        if (uid == null || !uid.equals(req.get("userId"))) {
            return Main.gift(10001, "登录已失效，请重新登录", null);
        }
        String abToken = Store.newToken();
        Store.giftTokens.put(abToken, uid);
        return Main.gift(10000, "登录成功", abToken);
    }
}
