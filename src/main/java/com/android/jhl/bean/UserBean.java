package com.android.jhl.bean;

public class UserBean {

    public String uid;
    public String group_id;
    public String token;

    public UserBean(String uid, String group_id, String token) {
        this.uid = uid;
        this.group_id = group_id;
        this.token = token;
    }
}
