package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 商城
 */
public class ShopMallActivity extends TitlePageActivity {

    public ShopMallActivity() {
        super("商城");
    }
}
