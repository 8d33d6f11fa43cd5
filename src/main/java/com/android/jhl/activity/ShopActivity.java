/*
 * Shows the goods of one top-level category, picked by its position in the category list rather
 * than by id. The "title" extra shows first. initData then requests the top category list, takes
 * the entry at the "index" extra, and copies its name and id into the inherited tvTitle and cid
 * before starting refreshLayout's refresh. Server errors and network failures only produce a
 * toast.
 */
package com.android.jhl.activity;

import com.android.jhl.bean.Response;
import com.android.jhl.bean.ShopTabsBean;
import com.android.jhl.bean.ShopTabsChildBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 一个分类的商品（首页分类标签、全部分类面板）：一级分类列表中第 index 个分类
 */
public class ShopActivity extends BaoYouActivity {

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        type = "1";
        HttpUtils.post("http://api.shop.example/app.php?c=TaobaoCat&a=getTopCatList", new RequestParams(), new onOKJsonHttpResponseHandler<ShopTabsBean>(new TypeToken<Response<ShopTabsBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ShopTabsBean> response) {
                if (response.isSuccess()) {
                    // The "index" extra defaults to 0, so a caller that omits it gets the first
                    // category in the reply.
                    ShopTabsChildBean cat = response.getData().getList().get(getIntent().getIntExtra("index", 0));
                    tvTitle.setText(cat.getName());
                    cid = cat.getId();
                    refreshLayout.autoRefresh();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }
        });
    }
}
