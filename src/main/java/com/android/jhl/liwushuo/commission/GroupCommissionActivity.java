/*
 * Shows a paged list of the user's commission entries in an activity, with pull-to-refresh and
 * load-more, drawn by KillAdapter. onCreate sets the layout and title, wires the adapter over
 * listArray, attaches the listeners, shows a progress indicator and requests page 1. getOrderList
 * calls the TeamCommission endpoint for 20 rows of the requested page. Its callback replaces or
 * extends listArray and updates pageNo1 and pageNoTotal, which the refresh and load-more listeners
 * use to decide what to fetch next.
 */
package com.android.jhl.liwushuo.commission;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.GroupCommModel;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**团体算法佣金列表
 */
public class GroupCommissionActivity extends BaseLwsActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh;

    private KillAdapter killAdapter ;
    /**
     * The adapter holds this same list, so the callback mutates it in place and then notifies the
     * adapter.
     */
    List<GroupCommModel.DataBean.ListBean> listArray = new ArrayList<>();

    /**
     * pageNo1 is the next page to request; pageNoTotal is the page count reported by the latest
     * successful response.
     */
    private int pageNo1 = 1,pageNoTotal = 1;
    private String orderType ;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTitle("佣金明细");
        recyclerView = findViewById(R.id.recyclerView);
        swipe_refresh = findViewById(R.id.swiperefresh);
        killAdapter = new KillAdapter(listArray);
        recyclerView.setAdapter(killAdapter);
        initClick();
        // The progress indicator stays up until either callback hides it.
        showProgressMum();
        getOrderList();
    }

    public void initClick() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list rather than extend it.
                pageNo1 = 1;
                getOrderList();
            }
        });
        killAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page while it does not exceed the known total. Once pageNo1
                // passes pageNoTotal, for example 5 > 4, the footer is ended.
                if(pageNoTotal >= pageNo1){
                    getOrderList();
                }else {
                    killAdapter.loadMoreEnd(true);
                }
            }
        },recyclerView);
    }

    private void getOrderList(){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))//注意管理retrofit
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("ABTOKEN", AppUtils.getToken(GroupCommissionActivity.this))
                                .build();
                        Log.e(">>>>",request.toString());
                        return chain.proceed(request);
                    }
                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();

        ApiService.TeamCommission commission = retrofit.create(ApiService.TeamCommission.class);
        Log.e(">>>>>>",pageNo1+" "+orderType);

        // Fixed at request time so the callback branches on the page it actually asked for.
        final int page = pageNo1;
        // The stored user id, a constant "3", the page and a page size of 20 are passed as
        // strings.
        commission.get(AppUtils.getJUserId(this), "3", page+"","20").enqueue(new retrofit2.Callback<GroupCommModel>() {
            @Override
            public void onResponse(Call<GroupCommModel> call, retrofit2.Response<GroupCommModel> response) {
                hideProgressMum();
                // Cleared on every response, since either a refresh or a load-more may have
                // started this request.
                swipe_refresh.setRefreshing(false);
                if(response.body() != null && response.body().getData() != null){
                    Log.e(">>>>>>orderList ",new Gson().toJson(response.body()));
                    // Page 1 clears and refills the list; a later page is appended only if it is
                    // within the server's page count, otherwise load-more ends.
                    if(page == 1){
                        listArray.clear();
                        listArray.addAll(response.body().getData().getList());
                    }else if(response.body().getData().getPages() >= page){
                        listArray.addAll(response.body().getData().getList());
                        killAdapter.loadMoreComplete();
                    }else {
                        killAdapter.loadMoreEnd(true);
                    }
                    // Fewer than 20 rows marks the last page. For example, 7 rows ends load-more
                    // after appending them.
                    if(response.body().getData().getList().size() < 20){
                        killAdapter.loadMoreEnd(true);
                    }
                    // Example: after page 1 of 2, pageNo1 is 2 and pageNoTotal is 2, so one more
                    // load-more request is allowed.
                    pageNo1 = page + 1;
                    pageNoTotal = response.body().getData().getPages();

                    killAdapter.notifyDataSetChanged();
                    if(listArray.size() == 0){
                        killAdapter.setEmptyView(LayoutInflater.from(GroupCommissionActivity.this).inflate(R.layout.view_list_empty,null));
                    }

                }else {
                    // A missing body or data leaves the list unchanged; the list is only redrawn,
                    // with the empty view if it holds no rows.
                    killAdapter.notifyDataSetChanged();
                    if(listArray.size() == 0){
                        killAdapter.setEmptyView(LayoutInflater.from(GroupCommissionActivity.this).inflate(R.layout.view_list_empty,null));
                    }
                }

            }

            @Override
            public void onFailure(Call<GroupCommModel> call, Throwable t) {
                t.printStackTrace();
                swipe_refresh.setRefreshing(false);
                // Switches the load-more footer to its failed state, so that page can be requested
                // again.
                killAdapter.loadMoreFail();
                hideProgressMum();
                ToastTools.showShort(GroupCommissionActivity.this,"请求失败，稍后重试");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
