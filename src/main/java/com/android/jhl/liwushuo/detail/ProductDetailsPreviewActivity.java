/*
 * Reuses the task details screen as a read-only preview: the parent builds the views and starts
 * loading, and then the grab button is hidden.
 */
package com.android.jhl.liwushuo.detail;

import android.os.Bundle;
import android.view.View;

import com.android.jhl.R;

/**
 * 订单的商品预览（由下单流程打开，带 orderId、giftId、taskId）：与任务商品详情相同，没有抢单按钮
 */
public class ProductDetailsPreviewActivity extends ProductDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品预览");
        findViewById(R.id.tv_grab).setVisibility(View.GONE);
    }
}
