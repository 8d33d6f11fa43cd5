/*
 * Holds one goods item as public strings, prices and rates included; Serializable so an item can
 * travel in a Bundle or Intent.
 */
package com.android.jhl.bean;

import java.io.Serializable;

/**
 * 好单库商品
 */
public class HaoDanBean implements Serializable {
    public String itemid;
    public String itempic;
    public String itemtitle;
    public String itemshorttitle;
    public String itemendprice; //券后价
    public String itemprice;
    public String tkmoney;
    public String tkrates;
    public String couponmoney;
    public String shoptype; //B 天猫
}
