package com.android.jhl.liwushuo.praise;

import com.android.jhl.base.TitlePageActivity;

/**
 * 测评订单填写回评（收到 orderId、taskId、审核图片 img 等；订单列表还给出 title 礼品名）
 */
public class GiftPraiseActivity extends TitlePageActivity {

    /**
     * Only the page title is set here and handed to TitlePageActivity.
     */
    public GiftPraiseActivity() {
        super("填写回评");
    }
}
