package com.android.jhl.my;

import com.android.jhl.base.TitlePageActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends TitlePageActivity {

    public MyOrderActivity() {
        super("我的订单");
    }
}
