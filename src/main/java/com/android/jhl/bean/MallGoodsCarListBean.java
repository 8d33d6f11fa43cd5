/*
 * Serializable cart line item where product, price, SKU, quantity and stock values are all
 * strings, so any arithmetic needs parsing first.
 */
package com.android.jhl.bean;

import java.io.Serializable;

public class MallGoodsCarListBean implements Serializable{

    public String id;
    public String user_id;
    public String merchant_id;
    public String tmp_img;
    public String img;
    public String goods_id;
    public String goods_name;
    public String old_price;
    public String price;
    public String goods_sku; //sku编码
    public String sku_str; //规格string
    public String goods_num; //商品数量
    public String sku_arr; //生成的库存规格唯一标识
    public String sales_volume;
    public String virtual_volume;
    public String inventory;
    public String postage;
    public String clicknum;
    public String deduction_point;

    /**
     * Selection state, false for each new item, while every other field stays null until set.
     */
    public boolean ischeck=false;

}
