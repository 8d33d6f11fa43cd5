package com.android.jhl.activity;

import android.widget.TextView;

/**
 * 京东商品详情：与会员特卖详情同一布局（activity_vip_details）、同一套按钮（返回、分享面板、复制文案），
 * 显示京东商品列表交来的商品（extra "goods" 是 Bundle，其中 "goods" 才是商品）
 */
public class JdDetailsActivity extends VipDetailsActivity {
    TextView webDetail2;
}
