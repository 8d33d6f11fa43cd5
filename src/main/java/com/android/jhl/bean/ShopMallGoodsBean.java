/*
 * Product record holding prices, stock, sales, category and point values as strings, plus a banner
 * list of strings.
 */
package com.android.jhl.bean;

import java.util.List;

public class ShopMallGoodsBean {
    public String brand_id;
    public String goods_id;
    public String img; //头图路径
    public String old_price; //原价
    public String price; //现价
    public String inventory; //库存
    public String goods_name; //品名
    public String clicknum;
    public String sales_volume; //销量
    public String goods_code; //商品标题
    public String description; //商品批发介绍
    public String createtime;
    public String tmp_img; //0是实商品 1是虚拟商品
    public String cat_id;
    public String give_point;  //分享赠送积分
    public String is_gift_goods;
    public String custom_time;
    public String group_name; //第一次进入商城组名

    public List<String> banner;

    /**
     * Typed as this same class, so one object can carry a product's own fields alongside a list of
     * further products; nesting depth is not limited here.
     */
    public List<ShopMallGoodsBean> list;


}
