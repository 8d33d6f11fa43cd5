/*
 * Shows a user's withdrawal records as a list in a fragment, with pull-to-refresh and load-more.
 * Once the view exists, the list and adapter are wired up, the listeners are attached and page 1
 * is requested. getOrderList asks the selectWithdrawDeposit endpoint for one page of 20 rows for
 * the stored user id. Its callback either replaces listArray (page 1) or appends to it, then
 * updates the paging counters that the refresh and load-more listeners read. listArray is the same
 * list the adapter was built on, so edits to it appear after notifyDataSetChanged.
 */
package com.android.jhl.liwushuo.commission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jhl.R;
import com.android.jhl.liwushuo.detail.WithdrawModel;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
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

/**佣金记录
 */
public class CommissionRecordActivity extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh;

    /**
     * Built in onViewCreated over listArray; the callbacks call it to signal load-more state and
     * redraw.
     */
    private KillRecordAdapter killAdapter ;
    /**
     * Shared with killAdapter: the callback clears or appends to this list instead of handing the
     * adapter a new one.
     */
    List<WithdrawModel.DataBean.ListBean> listArray = new ArrayList<>();

    /**
     * pageNo1 is the next page to request, starting at 1; pageNoTotal is the page count from the
     * last successful response.
     */
    private int pageNo1 = 1,pageNoTotal = 1;
    private String orderType ;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_record_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        recyclerView = getView().findViewById(R.id.recyclerView);
        swipe_refresh = getView().findViewById(R.id.swiperefresh);
        killAdapter = new KillRecordAdapter(listArray);
        recyclerView.setAdapter(killAdapter);
        // Listeners and the layout manager must be set up before the first request, so the first
        // result renders and can trigger load-more.
        initClick();
        getOrderList();
    }

    public void initClick() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        getView().findViewById(R.id.cardView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another screen through AppUtils, passing the stored user phone.
                AppUtils.startMqActivity(getActivity(),AppUtils.getuUserPhone(getActivity()));
            }
        });

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the callback clears the list instead of
                // appending.
                pageNo1 = 1;
                getOrderList();
            }
        });
        killAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches while the next page is within the known page count. For example, with 3
                // pages and pageNo1 = 4, it ends load-more instead.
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
                                .addHeader("ABTOKEN", AppUtils.getToken(getActivity()))
                                .build();
                        Log.e(">>>>",request.toString());
                        return chain.proceed(request);
                    }
                }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .client(OkHttpUtil.getOkHttpClient(getActivity()))
                .build();

        ApiService.selectWithdrawDeposit deposit = retrofit.create(ApiService.selectWithdrawDeposit.class);
        Log.e(">>>>>>",pageNo1+" "+orderType);

        // The callback reads this copy, not pageNo1, so it knows which page this response answers
        // even if pageNo1 changes meanwhile.
        final int page = pageNo1;
        deposit.get(AppUtils.getJUserId(getActivity()), page+"","20").enqueue(new Callback<WithdrawModel>() {
            @Override
            public void onResponse(Call<WithdrawModel> call, retrofit2.Response<WithdrawModel> response) {
                // The fragment may be detached when the response arrives; without a host activity
                // the views and context calls below must not run.
                if (getActivity() == null) return;
                if(swipe_refresh.isRefreshing())swipe_refresh.setRefreshing(false);
                if(response.body() != null && response.body().getData() != null){
                    Log.e(">>>>>>orderList ",new Gson().toJson(response.body()));
                    // Page 1 replaces the whole list; later pages are appended only while they are
                    // within the server's page count.
                    if(page == 1){
                        listArray.clear();
                        listArray.addAll(response.body().getData().getList());
                    }else if(response.body().getData().getPages() >= page){
                        listArray.addAll(response.body().getData().getList());
                        killAdapter.loadMoreComplete();
                    }else {
                        killAdapter.loadMoreEnd(true);
                    }
                    // A short page means there is nothing more. For example, 13 rows on page 2
                    // ends load-more even though the branch above just completed it.
                    if(response.body().getData().getList().size() < 20){
                        killAdapter.loadMoreEnd(true);
                    }
                    // Advances from the requested page. After page 2 of 3, pageNo1 becomes 3 and
                    // the load-more check 3 >= 3 still allows one more request.
                    pageNo1 = page + 1;
                    pageNoTotal = response.body().getData().getPages();

                    killAdapter.notifyDataSetChanged();
                    // The empty view is only attached when no rows exist after this response.
                    if(listArray.size() == 0){
                        killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty,null));
                    }

                }else {
                    // If the body or its data is missing, the list stays as it was; it is only
                    // redrawn, and the empty view shown if it holds nothing.
                    killAdapter.notifyDataSetChanged();
                    if(listArray.size() == 0){
                        killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty,null));
                    }
                }

            }

            @Override
            public void onFailure(Call<WithdrawModel> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) return;
                if(swipe_refresh.isRefreshing())swipe_refresh.setRefreshing(false);
                // Puts the adapter's load-more footer into its failed state, so the user can retry
                // that page.
                killAdapter.loadMoreFail();
                ToastTools.showShort(getActivity(),"请求失败，稍后重试");
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
