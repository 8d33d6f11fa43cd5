package com.android.jhl.liwushuo.detail;

import com.android.jhl.base.TitlePageActivity;

/**
 * 任务商品详情（由任务列表打开，带 taskId、giftId）
 */
public class ProductDetailsActivity extends TitlePageActivity {
    public ProductDetailsActivity() {
        super("商品详情");
    }
}
