/*
 * Shows the goods returned for one search keyword as a paged, pull-to-refresh list, with price and
 * discount sort toggles. initUI inflates the layout and binds the views. initData reads the
 * keyword, builds the list and starts a refresh. initListener wires refresh, load-more and item
 * taps. Every refresh or load-more goes through getTbkListRequst, which builds the request from
 * the shared keyword, sort and indexNum fields, then replaces or extends vipGoods on success. The
 * sort buttons only change sort and trigger a refresh, so page 1 is reloaded in the new order.
 */
package com.android.jhl.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.jhl.R;
import com.android.jhl.adapter.VipRecyclerAdapter;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.bean.Response;
import com.android.jhl.bean.VIPBean;
import com.android.jhl.https.HttpUtils;
import com.android.jhl.https.onOKJsonHttpResponseHandler;
import com.android.jhl.utils.DrawableCenterTextView;
import com.android.jhl.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VipSearchResultActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    private LinearLayoutManager linearLayoutManager;
    private VipRecyclerAdapter adapter;
    DecimalFormat df = new DecimalFormat("0.00");
    private String sort_gz = "0";
    @BindView(R.id.jiage_st)
    DrawableCenterTextView jiageSt;
    @BindView(R.id.xiaoliang_st)
    DrawableCenterTextView xiaoliangSt;
    @BindView(R.id.yongjin_st)
    DrawableCenterTextView yongjinSt;
    @BindView(R.id.tuiguang_st)
    DrawableCenterTextView tuiguangSt;
    /**
     * Sort buttons in the index order used by selectView: 0 price, 1 sales, 2 discount.
     */
    private TextView[] textViews;
    /**
     * Current sort code. It stays null until a sort button is pressed, and while null the request
     * carries no field_name or order. Each button toggles between its own two codes: 1/2 for
     * price, 4/7 for sales, 5/8 for discount.
     */
    private String sort;
    List<VIPBean> vipGoods = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Page number, starting at 1, sent as "page". Refresh resets it to 1, load-more bumps it, and
     * a failed request steps it back.
     */
    private int indexNum = 1;
    private String keyword="";
    /**
     * Set false once a page comes back empty, so the next load-more shows a toast instead of
     * requesting.
     */
    private boolean hasdata=true;
    Gson gson=new Gson();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pdd_search);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        xiaoliangSt.setVisibility(View.GONE);
        // If the extra is absent, keyword is null and string concatenation puts "null" into the
        // title.
        keyword=getIntent().getStringExtra("keyword");
        tvTitle.setText("搜索-"+keyword);
        tuiguangSt.setVisibility(View.GONE);
        yongjinSt.setText("折扣");
        // tuiguangSt is hidden and left out of this array, so selectView never recolors it.
        textViews=new TextView[]{jiageSt,xiaoliangSt,yongjinSt};
        adapter = new VipRecyclerAdapter(getComeActivity(), R.layout.pdd_item, vipGoods);
        linearLayoutManager = new LinearLayoutManager(getComeActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getComeActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Shows the back-to-top icon once the estimated scroll offset reaches half the screen
        // height. For example, on a 1920 px screen the icon appears at an offset of 960 or more.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int screenHeight = UIUtils.getScreenMeasuredHeight(getComeActivity());
                if (getScollYDistance() >= screenHeight / 2) {
                    rightIcon.setVisibility(View.VISIBLE);
                } else {
                    rightIcon.setVisibility(View.GONE);
                }
            }
        });
        // This only starts the refresh animation; the request itself runs from the onRefresh
        // callback registered in initListener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only asks for the next page while the last page was non-empty; otherwise the
                // footer is closed after 1000 ms.
                if (hasdata) {
                    indexNum++;
                    getTbkListRequst();
                } else {
                    showToast("没有更多数据了");
                    refreshlayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and re-enables load-more, so onSuccess clears
                // the old list.
                indexNum =1;
                hasdata = true;
                getTbkListRequst();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes vipGoods directly, because the adapter was built on this
                // same list.
                VIPBean goods= vipGoods.get( position);
                if (goods!=null){
                    Intent intent = new Intent(VipSearchResultActivity.this, VipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goods);
                    intent.putExtra("goods",bundle);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({ R.id.right_icon, R.id.tv_left, R.id.jiage_st, R.id.xiaoliang_st, R.id.yongjin_st})
    public void onViewClicked(View view) {
        // Both arrow drawables need bounds set before setCompoundDrawables can draw them.
        Drawable sortSelect = getResources().getDrawable(R.mipmap.sort_select);
        sortSelect.setBounds(0, 0, sortSelect.getMinimumWidth(), sortSelect.getMinimumHeight());
        Drawable normal = getResources().getDrawable(R.mipmap.sort_normal);
        normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
        switch (view.getId()) {
            case R.id.right_icon:
                // Posting defers the scroll until the view's pending work has run.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.jiage_st:
                sort_gz = "3";
                // Price toggle. The first press, or a press while on 2, gives 1. A press while on
                // 1 gives 2.
                if ("1".equals(sort)) {
                    sort = "2";
                    jiageSt.setCompoundDrawables(null, null, normal, null);
                    selectView(0,true);
                } else if("2".equals(sort)){
                    sort = "1";
                    selectView(0,false);
                } else {
                    sort = "1";
                    selectView(0,false);
                }
                // Triggers onRefresh, which reloads page 1 with the new sort.
                refreshLayout.autoRefresh();
                break;
            case R.id.xiaoliang_st:
                xiaoliangSt.setCompoundDrawables(null, null, normal, null);
                //销量
                if ("4".equals(sort)) {
                    sort = "7";
                    selectView(1,false);
                } else if ("7".equals(sort)){
                    sort = "4";
                    selectView(1,true);
                } else {
                    sort = "4";
                    selectView(1,true);
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.yongjin_st:
                sort_gz = "14";
                yongjinSt.setCompoundDrawables(null, null, normal, null);
                //折扣
                if ("5".equals(sort)) {
                    sort = "8";
                    selectView(2,false);
                } else if ("8".equals(sort)){
                    sort = "5";
                    selectView(2,true);
                } else {
                    sort = "5";
                    selectView(2,true);
                }
                refreshLayout.autoRefresh();
                break;
        }

    }

    /**
     * Resets all three buttons to black with the normal arrow, then colors button i gold. isDown
     * only decides whether i also gets the selected arrow.
     */
    private void selectView(int i, boolean isDown) {
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.black));
            Drawable normal = getResources().getDrawable(R.mipmap.sort_normal);
            normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
            textView.setCompoundDrawables(null,null,normal,null);
        }
        if (isDown) {

            Drawable down = getResources().getDrawable(R.mipmap.sort_select);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            textViews[i].setCompoundDrawables(null,null,down,null);
        }
        textViews[i].setTextColor(getResources().getColor(R.color.gold));
    }


    private void getTbkListRequst() {
        // Keyword, channel and a page size of 10 are sent on every request; sort fields are added
        // only for a known sort code.
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("channel_type",3);
        params.put("page_size", 10);
        // Each sort code maps to one field_name and order pair, where order 1 means high to low
        // and 0 means low to high.
        if ("1".equals(sort)) {
            //价格由高到底
            params.put("field_name","PRICE");
            params.put("order",1);
        }
        if ("2".equals(sort)){
            //价格由低到高
            params.put("field_name","PRICE");
            params.put("order",0);
        }
        if ("4".equals(sort)){
            //销量由高到底
            params.put("field_name","SALES");
            params.put("order",1);
        }
        if ("7".equals(sort)){
            //销量由低到高
            params.put("field_name","SALES");
            params.put("order",0);
        }
        if ("5".equals(sort)){
            //折扣率由高到低
            params.put("field_name","DISCOUNT");
            params.put("order",1);
        }
        if ("8".equals(sort)){
            //折扣率由低到高
            params.put("field_name","DISCOUNT");
            params.put("order",0);
        }
        params.put("page", indexNum);
        HttpUtils.post("http://shop-api.example/app.php?c=Vip&a=getKeywordGoods", params, new onOKJsonHttpResponseHandler<VIPBean>(new TypeToken<Response<VIPBean>>() {}) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString == null ? "请求失败，稍后重试" : responseString);
                // Steps back so a retried load-more asks again for the page that failed. For
                // example, page 3 fails, indexNum returns to 2, and the next load-more requests 3
                // again.
                if (indexNum > 1) indexNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<VIPBean> mResponse) {
                // Page 1 replaces the list and later pages append to it. An empty page turns
                // hasdata off, which stops further load-more requests.
                if (mResponse.isSuccess()) {
                    if (indexNum == 1) {
                        vipGoods.clear();
                    }
                    List<VIPBean> myLists = mResponse.getData().getList();
                    vipGoods.addAll(myLists);
                    hasdata = !myLists.isEmpty();
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(mResponse.getMsg());
                }
                // Both finish calls run whether or not the server reported success, so neither the
                // header nor the footer stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * Estimates the vertical scroll offset, assuming every item has the height of the first
     * visible one. For example, first visible position 3, height 200 and top -50 give 3*200+50 =
     * 650.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        // no visible item, e.g. when the list is empty
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners. The unbinder throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

}
