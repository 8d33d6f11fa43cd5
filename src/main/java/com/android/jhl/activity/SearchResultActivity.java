/*
 * Shows search results for the "keyword" extra in a refreshable list, paged by a plain page
 * number. A pull-down sets indexNum to 1 and hasdata to true, while a load-more increments
 * indexNum before requesting. getSearchList sends the keyword and page through
 * onOKJsonHttpResponseHandler, which delivers a parsed Response<TaobaoGuestBean>. Page 1 replaces
 * the list and later pages are appended. onFinish closes both indicators after success or failure.
 */
package com.android.jhl.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.adapter.ShopRecyclerAdapter2;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.TaobaoGuestBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：标题含关键词（extra "keyword"）的商品，分页
 */
public class SearchResultActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private String keyword;
    /**
     * Page to request. 1 means the first page, which also tells onSuccess to clear the list.
     */
    private int indexNum = 1;
    /**
     * Cleared when a page returns no items; load-more then only shows a toast until the next
     * refresh.
     */
    private boolean hasdata = true;
    /**
     * Shared with ShopRecyclerAdapter2 and changed in place, so notifyDataSetChanged is enough to
     * redraw the list.
     */
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopRecyclerAdapter2 adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sys_message);
        refreshLayout = findViewById(R.id.refresh);
        RecyclerView recyclerView = findViewById(R.id.recy_focus);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopRecyclerAdapter2(this, R.layout.item_goods, goods);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText("搜索-" + keyword);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    // Increments before requesting so the request asks for the next page; for
                    // example, after pages 1 and 2 have loaded, the next pull-up asks for page 3.
                    indexNum++;
                    getSearchList();
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                indexNum = 1;
                hasdata = true;
                getSearchList();
            }
        });
    }

    private void getSearchList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("keyword", keyword);
        requestParams.put("page", indexNum);
        HttpUtils.post("http://api.shop.example/app.php?c=Tbk&a=search", requestParams, new onOKJsonHttpResponseHandler<TaobaoGuestBean>(new TypeToken<Response<TaobaoGuestBean>>() {
        }) {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Response<TaobaoGuestBean> response) {
                if (response.isSuccess()) {
                    // A refresh's page-1 result replaces the old items, while any later page is
                    // appended.
                    if (indexNum == 1) {
                        goods.clear();
                    }
                    // An empty page sets hasdata to false. The addAll below then adds nothing, so
                    // the items already shown stay.
                    if (response.getData().getList().size() <= 0) {
                        hasdata = false;
                        showToast("没有更多数据了");
                    }
                    goods.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }
}
