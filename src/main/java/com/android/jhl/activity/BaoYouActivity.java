package com.android.jhl.activity;

import com.android.jhl.base.TitlePageActivity;

/**
 * 首页模块的商品频道（type 为频道）
 */
public class BaoYouActivity extends TitlePageActivity {

    public BaoYouActivity() {
        super("包邮");
    }
}
