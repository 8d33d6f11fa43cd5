/*
 * Serves both as one goods item and, through list, as the container of items; Serializable so an
 * item fits in a Bundle, as JdFragment passes it.
 */
package com.android.jhl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员特卖商品（Vip/getKeywordGoods 的 data.list 条目）
 */
public class VIPBean implements Serializable {
    public String goods_name;
    public String goods_img;
    public String store_name;
    public String market_price; //原价
    public String vip_price; //会员价
    public String discount; //折扣（几折）
    public String sales; //销量
    public String commission; //佣金

    private List<VIPBean> list;

    public List<VIPBean> getList() {
        return list;
    }
}
