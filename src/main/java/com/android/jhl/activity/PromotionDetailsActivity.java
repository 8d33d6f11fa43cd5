/*
 * Reads the serialized HaoDanBean from the "bean" extra and shows its title, with the after-coupon
 * price and the list price on the line below.
 */
package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;
import com.android.jhl.bean.HaoDanBean;

/**
 * 商品详情：显示调用方给的商品（"bean"）
 */
public class PromotionDetailsActivity extends TitlePageActivity {

    public PromotionDetailsActivity() {
        super("商品详情");
    }

    @Override
    protected void initData() {
        super.initData();
        HaoDanBean bean = (HaoDanBean) getIntent().getSerializableExtra("bean");
        showText(bean.itemtitle + "\n券后价 ￥" + bean.itemendprice + "    原价 ￥" + bean.itemprice);
    }
}
