/*
 * Opens a home-screen ad slot in WebViewActivity, passing its title and filled-in url as extras,
 * unless type_value is "1".
 */
package com.android.jhl.utils;

import android.content.Context;
import android.content.Intent;

import com.android.jhl.activity.WebViewActivity;
import com.android.jhl.bean.HomeGridBean;
import com.android.jhl.common.SPUtils;

/**
 * 首页广告位跳转：type_value 为 "1" 时不跳转，其余在网页中打开 href（填入代理商标识 $agentId$ 与商品标识 $skuId$）
 */
public class RouterUtils {

    public void routerChange(Context context, HomeGridBean bean) {
        if ("1".equals(bean.type_value)) {
            return;
        }
        // String.replace changes every occurrence. For example, "?a=$agentId$&s=$skuId$" with
        // agent 7 and id 42 becomes "?a=7&s=42". A missing agent_id fills in empty.
        String url = bean.href.replace("$agentId$", SPUtils.getStringData(context, "agent_id", "")).replace("$skuId$", bean.id);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", bean.title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
