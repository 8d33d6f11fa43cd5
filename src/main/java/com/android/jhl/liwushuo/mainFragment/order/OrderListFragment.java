/*
 * Shows one user's orders of a given type as a paged, pull-to-refresh list and opens an order's
 * detail screen on tap. onCreateView inflates the layout once. onViewCreated then calls
 * initFragment, which binds the adapter to listArray, wires listeners through initClick and
 * fetches page 1. Every load goes through getOrderList, whose asynchronous callback replaces
 * listArray when pageNo1 is 1 and appends to it otherwise. It then advances pageNo1 and stores the
 * server's page count in pageNoTotal. Pull-to-refresh, load-more and a return from the detail
 * screen all reuse that method, and setting pageNo1 back to 1 first is what turns a load into a
 * full reload.
 */
package com.android.jhl.liwushuo.mainFragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jhl.R;
import com.android.jhl.base.BasePlmFragment;
import com.android.jhl.liwushuo.gift.GiftDetailActivity;
import com.android.jhl.liwushuo.gift.GiftOrderOtherActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.OrderListModel;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderListFragment extends BasePlmFragment {
    View rootView;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Handed to KillAdapter at construction and only ever cleared or extended in place, never
     * reassigned, so the adapter keeps working with the list it was given.
     */
    List<OrderListModel.DataBean.ListBean> listArray = new ArrayList<>();
    private KillAdapter killAdapter;
    /**
     * pageNo1 is the next page to request: it starts at 1 and is incremented after each successful
     * response with data. pageNoTotal is the page count from the last such response and caps
     * load-more.
     */
    private int pageNo1 = 1, pageNoTotal = 1;
    private String orderType, orderModel;

    public OrderListFragment() {
    }

    /**
     * Stores the two order parameters only in fields, not in an arguments Bundle, so an instance
     * made through the no-argument constructor keeps both null.
     */
    @SuppressLint("ValidFragment")
    public OrderListFragment(String orderType, String orderModel) {
        this.orderType = orderType;
        this.orderModel = orderModel;
    }

    public static OrderListFragment newInstance(String orderType, String orderModel) {
        return new OrderListFragment(orderType, orderModel);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and the cached rootView is returned on
        // every later call for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because initFragment finds its children through
        // getView(), which is non-null only once onCreateView has returned.
        initFragment();
    }

    /**
     * Must run after initFragment has created killAdapter and found recyclerView and
     * mSwipeRefreshLayout, since it dereferences all three.
     */
    public void initClick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order type 0 opens GiftDetailActivity for a result with request code 1, which
                // onActivityResult answers by reloading. Every other type opens
                // GiftOrderOtherActivity without a result, so returning from it triggers no
                // reload.
                if (listArray.get(position).getOrderType() == 0) {
                    Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                    // Ids are passed as strings built by concatenation; for example, task id 42
                    // becomes "42".
                    intent.putExtra("taskId", "" + listArray.get(position).getTaskId());
                    intent.putExtra("orderId", "" + listArray.get(position).getId());
                    intent.putExtra("giftId", "" + listArray.get(position).getGiftId());
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), GiftOrderOtherActivity.class);
                    intent.putExtra("orderId", "" + listArray.get(position).getId());
                    intent.putExtra("taskId", "" + listArray.get(position).getTaskId());
                    startActivity(intent);
                }

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the callback clear listArray and refill it instead of
                // appending.
                pageNo1 = 1;
                getOrderList();
            }
        });
        killAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo1 is the next page to fetch. With pageNoTotal 3, pages 2 and 3 are
                // requested; after page 3 pageNo1 becomes 4, which fails this test and ends
                // load-more without a request.
                if (pageNoTotal >= pageNo1) {
                    getOrderList();
                } else {
                    killAdapter.loadMoreEnd(true);
                }
            }
        }, recyclerView);
    }

    private void initFragment() {
        setContentView(R.layout.fragment_order_list);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        // The adapter must exist before initClick runs, because initClick registers its item-click
        // and load-more listeners on it.
        killAdapter = new KillAdapter(listArray);
        recyclerView.setAdapter(killAdapter);
        initClick();
        pageNo1 = 1;
        // This catch only covers exceptions thrown while building and enqueuing the request;
        // problems with the response arrive later in the callback.
        try {
            getOrderList();
        } catch (Exception e) {
            ToastTools.showLong(getActivity(), "数据异常，请稍后");
        }
    }

    private void getOrderList() {
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(getActivity()))
                                .build();
                        Log.e(">>>>", request.toString());
                        return chain.proceed(request);
                    }
                }).build();

        // The base URL and Gson converter turn the response body into an OrderListModel; requests
        // go through the client supplied by OkHttpUtil.
        ApiService.orderList service = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getActivity()))
                .build()
                .create(ApiService.orderList.class);
        Log.e(">>>>>>", pageNo1 + " " + orderType);
        // Requests page pageNo1 with a page size of "20". That size must stay in step with the
        // size < 20 check in onResponse, which treats a shorter page as the last one.
        Call<OrderListModel> orderListCall = service.get(AppUtils.getJUserId(getActivity()), orderType, "" + pageNo1, "20");
        orderListCall.enqueue(new Callback<OrderListModel>() {
            @Override
            public void onResponse(Call<OrderListModel> call, retrofit2.Response<OrderListModel> response) {
                // Refresh and onActivityResult both show the spinner, so every completed response
                // hides it again.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                Log.e(">>>", new Gson().toJson(response.body()));

                // A non-null getActivity() means the fragment is still attached before the list,
                // adapter and inflater are used.
                if (response.body() != null && response.body().getData() != null && getActivity() != null) {
                    Log.e(">>>>>>orderList ", new Gson().toJson(response.body()));
                    // Page 1 replaces the list, which covers first load, refresh and reload after
                    // the detail screen. Later pages are appended only while the requested page is
                    // within the server's page count.
                    if (pageNo1 == 1) {
                        listArray.clear();
                        listArray.addAll(response.body().getData().getList());
                        killAdapter.loadMoreComplete();
                    } else {
                        if (response.body().getData().getPages() >= pageNo1) {
                            listArray.addAll(response.body().getData().getList());
                            killAdapter.loadMoreComplete();
                        } else {
                            killAdapter.loadMoreEnd(true);
                        }
                    }
                    // A page shorter than the page size ends load-more even when pages says more
                    // remain. For example, 45 orders arrive as 20, 20 and 5, and the 5-item page
                    // ends it.
                    if (response.body().getData().getList().size() < 20) {
                        killAdapter.loadMoreEnd(true);
                    }
                    // Advanced after every response with data, including one that called
                    // loadMoreEnd, so the next load-more test compares the new page number with
                    // the new pageNoTotal.
                    pageNo1++;
                    pageNoTotal = response.body().getData().getPages();
                    killAdapter.notifyDataSetChanged();
                    // The empty view is set only when no orders are held at all; any exception
                    // while inflating it is swallowed.
                    if (listArray.size() == 0) {
                        try {
                            if (getActivity() != null) {
                                killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Reached when the body or its data is null or the fragment is detached.
                    // listArray is left unchanged, and the empty view is set only if nothing has
                    // been loaded yet.
                    try {

                        if (listArray.size() == 0 && getActivity() != null) {
                            killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
                        }
                        killAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onFailure(Call<OrderListModel> call, Throwable t) {
                t.printStackTrace();
                // On failure pageNo1 is not advanced, so after loadMoreFail the next load-more
                // request fetches the same page again.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                killAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from the GiftDetailActivity launch; any result code triggers a
        // full reload from page 1.
        if (requestCode == 1) {
            pageNo1 = 1;
            getOrderList();
            // setRefreshing(true) only shows the spinner and does not fire the OnRefreshListener,
            // which is why the load is started explicitly just above.
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

}
