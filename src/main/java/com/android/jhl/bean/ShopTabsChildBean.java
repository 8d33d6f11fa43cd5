/*
 * Describes one category set by its constructor; id and name are readable, while img and pid are
 * stored without getters.
 */
package com.android.jhl.bean;

/**
 * 商品分类
 */
public class ShopTabsChildBean {
    private String id;
    private String name;
    private String img;
    private String pid;

    public ShopTabsChildBean(String id, String name, String img, String pid) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
