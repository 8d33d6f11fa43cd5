package com.android.jhl.activity;

import android.widget.TextView;

/**
 * 京东商品详情：与会员特卖详情同一布局（activity_vip_details）、同一套按钮（返回、分享面板、复制文案）。
 * 没有页面打开它，也就没有交来的商品；页面只有标题
 */
public class JdDetailsActivity extends VipDetailsActivity {
    TextView webDetail2;

    @Override
    protected void initData() {
        tvTitle.setText("商品详情");
    }
}
