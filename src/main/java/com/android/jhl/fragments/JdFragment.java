/*
 * Shows a sortable, paged list of goods fetched from the shop server. onCreateView sets up the
 * list, a back-to-top icon driven by scroll offset, item taps that open JdDetailsActivity, and
 * pull-to-refresh with load-more, then starts a refresh. onViewClicked picks the sort field and
 * direction and refreshes again, and getJdList posts sort field, order and page number and merges
 * the reply into goods. The indexNum, hasdata, field_name and order fields are the paging and sort
 * state these paths share.
 */
package com.android.jhl.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.activity.JdDetailsActivity;
import com.android.jhl.adapter.VipRecyclerAdapter;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.VIPBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.android.jhl.utils.DrawableCenterTextView;
import com.android.jhl.utils.UIUtils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东商品（JdActivity 中）：价格、销量、佣金排序栏与商品列表，同会员特卖搜索结果的布局。
 * 点排序标签按它从第一页重新加载，再点一次反过来排；回到顶部滚到第一行；点商品打开京东商品详情
 */
public class JdFragment extends Fragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView rightIcon;
    DrawableCenterTextView jiageSt;
    DrawableCenterTextView xiaoliangSt;
    DrawableCenterTextView yongjinSt;
    DrawableCenterTextView tuiguangSt;
    private Unbinder unbinder;
    private final List<VIPBean> goods = new ArrayList<>();
    private VipRecyclerAdapter adapter;
    /**
     * Page to request next, starting at 1; onRefresh resets it and onLoadMore increments it.
     */
    private int indexNum = 1;
    /**
     * Set to false by an empty page so load-more stops asking; onRefresh sets it back to true.
     */
    private boolean hasdata = true;
    /** PRICE、SALES 或 COMMISSION，没点过排序标签时为空 */
    private String field_name = "";
    /** 1 由高到低，0 由低到高 */
    private String order = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sort_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The shared layout has a fourth sort tab that this screen hides.
        tuiguangSt.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VipRecyclerAdapter(getActivity(), R.layout.pdd_item, goods);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚过半屏才显示回到顶部
                int screenHeight = UIUtils.getScreenMeasuredHeight(getActivity());
                // The threshold is half the screen height, e.g. 1920 px needs 960 px of scroll
                // before the icon shows.
                rightIcon.setVisibility(recyclerView.computeVerticalScrollOffset() >= screenHeight / 2 ? View.VISIBLE : View.GONE);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), JdDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The item goes Serializable into a Bundle stored under "goods", so the receiver
                // reads the Bundle extra first and then the item from it.
                bundle.putSerializable("goods", goods.get(position));
                intent.putExtra("goods", bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasdata) {
                    indexNum++;
                    getJdList();
                } else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // No request is made in this branch, so it stops the load-more spinner itself.
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starting over from page 1 with hasdata true lets load-more work again after the
                // list had ended.
                indexNum = 1;
                hasdata = true;
                getJdList();
            }
        });
        // Shows the refresh header and triggers onRefresh, which loads page 1 with no sort field
        // yet.
        refreshLayout.autoRefresh();
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.right_icon) {
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        // Any view other than the price and sales tabs is treated as the commission tab.
        String field = view == jiageSt ? "PRICE" : view == xiaoliangSt ? "SALES" : "COMMISSION";
        // A new field starts descending ("1"); the same field toggles. E.g. PRICE gives 1, PRICE
        // again 0, again 1; then SALES gives 1.
        order = field.equals(field_name) && "1".equals(order) ? "0" : "1";
        field_name = field;
        for (TextView tab : new TextView[]{jiageSt, xiaoliangSt, yongjinSt}) {
            tab.setTextColor(getResources().getColor(tab == view ? R.color.gold : R.color.black));
            // Only the tapped tab in descending order gets the selected arrow; an ascending tab
            // keeps gold text with the normal arrow.
            Drawable arrow = getResources().getDrawable(tab == view && "1".equals(order) ? R.mipmap.sort_select : R.mipmap.sort_normal);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            tab.setCompoundDrawables(null, null, arrow, null);
        }
        // The refresh resets paging, so a new sort always starts from page 1.
        refreshLayout.autoRefresh();
    }

    private void getJdList() {
        RequestParams params = new RequestParams();
        params.put("field_name", field_name);
        params.put("order", order);
        params.put("page", indexNum);
        HttpUtils.post("http://api.shop.example/app.php?c=Jd&a=getGoodsList", params, new onOKJsonHttpResponseHandler<VIPBean>(new TypeToken<Response<VIPBean>>() {
        }) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Both spinners are stopped because the same request serves refresh and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Response<VIPBean> response) {
                if (response.isSuccess()) {
                    // Page 1 replaces the list; later pages append.
                    if (indexNum == 1) {
                        goods.clear();
                    }
                    // An empty page ends paging until the next refresh; indexNum stays at the
                    // empty page's number.
                    if (response.getData().getList().size() <= 0) {
                        hasdata = false;
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    goods.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-zero code the list is left unchanged and the server message is
                    // shown.
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
