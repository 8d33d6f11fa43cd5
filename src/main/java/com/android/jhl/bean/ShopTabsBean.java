/*
 * Holds a list of ShopTabsChildBean categories, readable only through getList.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 商品一级分类列表
 */
public class ShopTabsBean {
    private List<ShopTabsChildBean> list;

    public List<ShopTabsChildBean> getList() {
        return list;
    }
}
