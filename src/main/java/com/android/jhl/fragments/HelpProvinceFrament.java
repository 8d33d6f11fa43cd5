/*
 * Shows a paged, vertically scrolling list of articles from a server, with pull-to-refresh and
 * load-more. onCreateView binds the views. init attaches the adapter to the shared xtlist and
 * starts a refresh. addListener sends refresh gestures to getXt with page reset to 1, and
 * load-more gestures with page incremented. getXt posts the request and, in its callbacks,
 * replaces or extends xtlist, rolls page back when a load-more fails or returns nothing, and ends
 * the refresh or load-more animation.
 */
package com.android.jhl.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.adapter.XtAdapter;
import com.android.jhl.base.BaseLazyFragment;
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

public class HelpProvinceFrament extends BaseLazyFragment {


    Unbinder unbinder;
    @BindView(R.id.commuitity_list)
    RecyclerView recyclerView;
    private XtAdapter adapter;
    /**
     * Page number, starting at 1 and sent as "p". It is raised before a load-more request and
     * lowered again when that request fails or is empty, so the next load-more asks for the same
     * page.
     */
    private int page = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Backing list given to the adapter in init. The callbacks change it in place and then notify
     * the adapter, so it must never be reassigned.
     */
    private List<MessageCenterBean.MessageCenterChildBean> xtlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shequ, container, false);
        // Binding must happen before init and addListener, because both use the bound recyclerView
        // and refresh_layout.
        unbinder = ButterKnife.bind(this, view);
        init();
        addListener();
        return view;
    }

    private void addListener() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request because getXt reads page when it builds the params:
                // going from 2 to 3 requests page 3.
                page += 1;
                getXt();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page at 1, onSuccess clears and replaces the list instead of appending to
                // it.
                page = 1;
                getXt();
            }
        });
    }

    private void getXt() {

        RequestParams params = new RequestParams();
        params.put("cat_id", Constants.college);
        params.put("p", page);
        params.put("per", 8);
        HttpUtils.post("http://api.example/app.php?c=Article&a=getArticleList", params, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
                // refresh_layout is null once onDestroyView has unbound the views. A failure that
                // arrives after that only shows the toast and leaves page as it is.
                if (refresh_layout == null) return;
                // Undoes the load-more increment so the same page is requested next time; page
                // never drops below 1.
                if (page > 1) page = page - 1;
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                // Ignores responses that arrive after the views were unbound.
                if (refresh_layout == null) return;
                if (response.isSuccess()) {
                    if (page == 1) {
                        xtlist.clear();
                        xtlist.addAll(response.getData().getList());
                        refresh_layout.finishRefresh();
                    } else {
                        // An empty later page means the end was reached. Page steps back, for
                        // example from 4 to 3, so another load-more asks for page 4 again.
                        if (response.getData().getList().size() <= 0) {
                            showToast("已加载全部");
                            page = page - 1;
                        }
                        xtlist.addAll(response.getData().getList());
                        refresh_layout.finishLoadMore();
                    }
                    // Runs after both the replace and the append branch, so the adapter redraws
                    // from the updated xtlist.
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                    if (page > 1) page = page - 1;
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }

        });
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new XtAdapter(context, R.layout.item_xt, xtlist);
        recyclerView.setAdapter(adapter);
        // Starts the first load through the refresh listener. addListener registers that listener
        // right after init returns.
        refresh_layout.autoRefresh();
    }

    @Override
    protected void lazyload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why both callbacks check refresh_layout for null.
        unbinder.unbind();
    }
}
