/*
 * Loads a paged goods list for the channel named by the "type" extra into a RecyclerView inside a
 * SmartRefreshLayout. Paging uses a server cursor: a pull-down resets min_id to "1" and hasdata to
 * true, each response replaces min_id with the value the server returns, and a load-more sends
 * that cursor back. getGoodsList is the single request path for both gestures. Tapping a row opens
 * PromotionDetailsActivity with the item id and the whole bean.
 */
package com.android.jhl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.adapter.TaobaoQgAdapter;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.HaoDanBean;
import com.android.jhl.https.HttpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块的商品频道（type 为频道），与首页必推精选同一个商品列表接口；布局同系统消息页（标题栏 + 可刷新列表）
 */
public class BaoYouActivity extends BaseActivity {
    protected TextView tvTitle;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Channel sent with every request, read from the "type" extra in initData.
     */
    protected String type;
    /**
     * Category id, "0" unless a subclass changes it; like type and the views, it is protected.
     */
    protected String cid = "0";
    /**
     * Paging cursor. "1" means the first page and also tells onSuccess to clear the old list;
     * after that it holds the min_id from the last response.
     */
    private String min_id = "1";
    /**
     * Turns false once a page comes back empty. onLoadMore then only shows a toast and stops the
     * footer until a pull-down resets it.
     */
    private boolean hasdata = true;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never replaced.
     */
    private final List<HaoDanBean> goods = new ArrayList<>();
    private TaobaoQgAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sys_message);
        tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refresh);
        RecyclerView recyclerView = findViewById(R.id.recy_focus);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaobaoQgAdapter(R.layout.item_goods, goods);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        tvTitle.setText("包邮");
        type = getIntent().getStringExtra("type");
        // Starts a refresh as if the user had pulled down, so the first page arrives through
        // onRefresh rather than through a direct call.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//上拉
                if (hasdata) {
                    getGoodsList();
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets the cursor before the request so the response handler treats the result
                // as page one and clears the old items.
                min_id = "1";
                hasdata = true;
                getGoodsList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Indexes goods directly, because the adapter shows this same list.
                bundle.putString("num_iid", goods.get(position).itemid);
                bundle.putSerializable("bean", goods.get(position));
                //跳转到商品详情页
                Intent intent = new Intent(BaoYouActivity.this, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getGoodsList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("cid", cid);
        requestParams.put("min_id", min_id);
        HttpUtils.post("http://api.shop.example/app.php?c=Haodanku&a=getGoodsList", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so whichever indicator the request came
                // from gets closed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    if ("1".equals(obj.getString("code"))) {
                        JSONArray array = obj.getJSONArray("data");
                        // Checks the cursor that was sent with this request; min_id is overwritten
                        // only on the next line, so these two steps must stay in this order. For
                        // example, on a refresh min_id is "1", the list is cleared, and then
                        // min_id becomes the server's next cursor.
                        if (min_id.equals("1")) {
                            goods.clear();
                        }
                        min_id = obj.getString("min_id");
                        // An empty page marks the end. The loop below then adds nothing and the
                        // items already shown stay.
                        if (array.length() <= 0) {
                            hasdata = false;
                            showToast("没有更多数据了");
                        }
                        for (int i = 0; i < array.length(); i++) {
                            // Each JSON element is turned back into text and mapped by Gson onto
                            // HaoDanBean fields by name.
                            goods.add(new Gson().fromJson(array.getJSONObject(i).toString(), HaoDanBean.class));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }
}
