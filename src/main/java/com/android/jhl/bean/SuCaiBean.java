/*
 * Holds one material post as read-only strings: text, poster avatar and nickname, publish time,
 * share count and images.
 */
package com.android.jhl.bean;

/**
 * 素材（SuCaiAdapter 的一行）：文案、发布人、时间、分享次数，mob_img 是 "[url1,url2]" 形式的图片列表
 */
public class SuCaiBean {
    private String mob_text;
    private String avatar;
    private String nickname;
    private String pubtime;
    private String share_num;
    private String mob_img;

    public String getMob_text() {
        return mob_text;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getShare_num() {
        return share_num;
    }

    /**
     * Returned as one raw String; nothing here splits it into separate image URLs.
     */
    public String getMob_img() {
        return mob_img;
    }
}
