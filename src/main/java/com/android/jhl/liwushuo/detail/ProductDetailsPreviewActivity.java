package com.android.jhl.liwushuo.detail;

import com.android.jhl.base.TitlePageActivity;

/**
 * 订单的商品预览（由下单流程打开，带 orderId、giftId、taskId）
 */
public class ProductDetailsPreviewActivity extends TitlePageActivity {
    public ProductDetailsPreviewActivity() {
        super("商品预览");
    }
}
