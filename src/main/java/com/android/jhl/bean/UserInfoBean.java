/*
 * Splits profile data into UserMsg (group, membership flag, phone, invite code, withdrawal
 * account) and UserDetail (user id, avatar, nickname), all public strings that callers may modify.
 */
package com.android.jhl.bean;

/**
 * 个人中心资料（User/getUserMsg 的 data）
 */
public class UserInfoBean {
    public UserMsg user_msg;
    public UserDetail user_detail;

    public static class UserMsg {
        public String group_id;
        public String group_name;
        public String group_icon;
        public String is_forever;
        public String phone;
        /** 邀请码 */
        public String auth_code;
        /** 提现账号，未绑定时为 null */
        public String alipay_account;
    }

    public static class UserDetail {
        public String user_id;
        public String avatar;
        public String nickname;
    }
}
