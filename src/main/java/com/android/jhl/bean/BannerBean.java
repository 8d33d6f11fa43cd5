/*
 * Carries one banner: id, category, title, image, link, type with its value, and color, all
 * read-only strings.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 轮播图（字段同 HomeGridBean）
 */
public class BannerBean {
    private String id;
    private String cat_id;
    private String title;
    private String img;
    private String href;
    private String type;
    private String type_value;
    private String color;
    /**
     * Nested entries are BannerBean too, so one object can hold a whole group of banners.
     */
    private List<BannerBean> list;

    public String getId() {
        return id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getType() {
        return type;
    }

    public String getType_value() {
        return type_value;
    }

    public String getColor() {
        return color;
    }

    public List<BannerBean> getList() {
        return list;
    }
}
