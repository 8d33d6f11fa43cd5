/*
 * Holds a user's id, group, token and profile values as public, mutable strings.
 */
package com.android.jhl.bean;

public class UserBean {

    public String uid;
    public String group_id;
    public String token;
    public String avatar;
    public String nickname;
    public String is_forever;

    public UserBean(String uid, String group_id, String token) {
        this.uid = uid;
        this.group_id = group_id;
        this.token = token;
    }

    public UserBean(String uid, String group_id, String token, String avatar, String nickname, String is_forever) {
        // Delegates to the three-field constructor, which used alone leaves avatar, nickname and
        // is_forever null.
        this(uid, group_id, token);
        this.avatar = avatar;
        this.nickname = nickname;
        this.is_forever = is_forever;
    }
}
