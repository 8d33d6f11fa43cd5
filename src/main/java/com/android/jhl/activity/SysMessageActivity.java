/*
 * Lists official announcements in pages of 8, with pull-to-refresh and load-more. initData
 * attaches XtAdapter to xtlist and starts a refresh. The listener resets or advances page, and
 * getMessages posts the current page, then either replaces the rows (page 1) or appends to them
 * before notifying the adapter. The response handler reads page when the reply arrives, not when
 * the request was sent.
 */
package com.android.jhl.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.adapter.XtAdapter;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.MessageCenterBean;
import com.android.jhl.bean.Response;
import com.android.jhl.config.Constants;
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
 * 系统消息：官方公告（Constants.official_announcement），下拉刷新、上拉加载更多
 */
public class SysMessageActivity extends BaseActivity {
    @BindView(R.id.recy_focus)
    RecyclerView recyFocus;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 1-based page number sent as "p"; the only step that moves it back is a load-more that
     * returns no rows.
     */
    private int page = 1;
    /**
     * Rows handed to XtAdapter in initData; they are changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<MessageCenterBean.MessageCenterChildBean> xtlist = new ArrayList<>();
    private XtAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sys_message);
        ButterKnife.bind(this);
        tvTitle.setText("系统消息");
    }

    @Override
    protected void initData() {
        recyFocus.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XtAdapter(this, R.layout.item_xt, xtlist);
        recyFocus.setAdapter(adapter);
        // autoRefresh shows the refresh header and leads to onRefresh, which requests page 1.
        refresh.autoRefresh();
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                getMessages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMessages();
            }
        });
    }

    private void getMessages() {
        RequestParams params = new RequestParams();
        params.put("cat_id", Constants.official_announcement);
        params.put("p", page);
        params.put("per", 8);
        HttpUtils.post("http://api.shop.example/app.php?c=Article&a=getArticleList", params, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so both indicators stop whichever
                // gesture started the request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    if (page == 1) {
                        xtlist.clear();
                    } else if (response.getData().getList().size() <= 0) {
                        // An empty page after the first means there are no more rows, so page goes
                        // back by one. After pages 1 and 2, an empty reply for p=3 leaves page at
                        // 2, and the next load-more asks for 3 again.
                        showToast("已加载全部");
                        page = page - 1;
                    }
                    xtlist.addAll(response.getData().getList());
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
