/*
 * Pairs a section title with its HaoDanBean goods; both fields have setters, so a section can be
 * assembled in code.
 */
package com.android.jhl.bean;

import java.util.List;

/**
 * 首页商品栏目：标题 + 商品
 */
public class TodayHighlightsBean2 {
    private String title;
    private List<HaoDanBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HaoDanBean> getList() {
        return list;
    }

    public void setList(List<HaoDanBean> list) {
        this.list = list;
    }
}
