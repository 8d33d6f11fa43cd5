/*
 * Fetches one batch of hot goods, 20 per request, and shows them through ShopRecyclerAdapter.
 * onOKJsonHttpResponseHandler receives a TypeToken, so the callback gets a parsed Response
 * envelope. A successful envelope's list is appended and the adapter is notified; otherwise its
 * message is shown as a toast. The request is made once from initData, with no refresh or paging.
 */
package com.android.jhl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.adapter.ShopRecyclerAdapter;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.TaobaoGuestBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 好物推荐：首页好物栏目的全部商品
 */
public class HaoWuActivity extends BaseActivity {
    /**
     * Backing list for the adapter; it holds whatever the single request returns.
     */
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopRecyclerAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_hao_wu);
        ((TextView) findViewById(R.id.tv_title)).setText("好物推荐");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopRecyclerAdapter(this, R.layout.item_goods, goods);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("per", 20);
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so the handler
        // can build Response<TaobaoGuestBean> from the JSON.
        HttpUtils.post("http://api.shop.example/app.php?c=Tbk&a=getHotGoodsList", requestParams, new onOKJsonHttpResponseHandler<TaobaoGuestBean>(new TypeToken<Response<TaobaoGuestBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<TaobaoGuestBean> response) {
                if (response.isSuccess()) {
                    goods.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            // Failures are not reported, so the list simply stays empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
