/*
 * Shows a paged list of commission records for one commission type, passed in through the
 * constructor. The first page loads once the view exists, pull-to-refresh reloads page 1, and the
 * adapter's load-more listener asks for further pages. Each request goes through Retrofit for 20
 * rows of that type. A reply for page 1 replaces the contents of listArray, and a reply for a
 * later page is appended to it. listArray is the same list the adapter displays, so after each
 * change the adapter is told to redraw it.
 */
package com.android.jhl.liwushuo.commission;

import android.annotation.SuppressLint;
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
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("ValidFragment")
public class PrincipalCommissionActivity extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh;
    View rootView;

    /**
     * Backing list shared with the adapter, which shows it by reference; changes here become
     * visible after notifyDataSetChanged.
     */
    List<GroupCommModel.DataBean.ListBean> listArray = new ArrayList<>();
    private PrincipalAdapter killAdapter;


    private String orderType;
    /**
     * Next page to request. It starts at 1, a refresh sets it back to 1, and after each reply that
     * has data it becomes the requested page plus one.
     */
    private int pageNo1 = 1;
    /**
     * Page count from the last reply that had data. Load-more only fires a request while this is
     * at least pageNo1. For example, with pages=3, once page 3 has loaded pageNo1 is 4 and loading
     * is ended instead.
     */
    private int pageNoTotal = 1;
    private int type=1;

    /**
     * Stores the type that is sent, as a string, with every list request.
     */
    @SuppressLint("ValidFragment")
    public PrincipalCommissionActivity(int type){
        this.type=type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveIntance) {
        return inflater.inflate(R.layout.activity_group_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        swipe_refresh = (SwipeRefreshLayout) getView().findViewById(R.id.swiperefresh);
        // The adapter must exist before initClick, because initClick registers the load-more
        // listener on it.
        killAdapter = new PrincipalAdapter(listArray);
        recyclerView.setAdapter(killAdapter);
        initClick();
        // pageNo1 is still 1 here, so this fetches the first page and the reply fills the list.
        getOrderList();
    }

    public void initClick() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply take the page-1 branch, which clears the old rows
                // before adding the new ones.
                pageNo1 = 1;
                getOrderList();
            }
        });

        /**上拉加载更多**/
        killAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(pageNoTotal>=pageNo1) {
                    getOrderList();
                }else{
                    killAdapter.loadMoreEnd(true);
                }
            }
        }, recyclerView);
    }

    private void getOrderList() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request().newBuilder().addHeader("ABTOKEN",AppUtils.getToken(getActivity())).build();

                        Log.e(">>>>",request.toString());
                        return chain.proceed(request);
                    }
                })
                .build();

        // The built Retrofit instance takes its HTTP client from OkHttpUtil and parses bodies into
        // GroupCommModel with Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(getActivity()))
                .build();
        ApiService.TeamCommission service = retrofit.create(ApiService.TeamCommission.class);
        Log.e(">>>>>>", pageNo1 + " " + orderType);
        // The requested page is captured so the callback compares against the page actually asked
        // for, even if a refresh changes pageNo1 while the call is in flight.
        final int page = pageNo1;
        // Arguments are the user id, the type, the page number and a page size of 20, all sent as
        // strings.
        Call<GroupCommModel> commission = service.get(AppUtils.getJUserId(getActivity()), ""+type, "" + page, "20");
        commission.enqueue(new Callback<GroupCommModel>() {
            @Override
            public void onResponse(Call<GroupCommModel> call, retrofit2.Response<GroupCommModel> response) {
                // If the fragment is no longer attached, the callback stops here so no views or
                // toasts are touched.
                if (getActivity() == null) return;
                swipe_refresh.setRefreshing(false);
                if(response.body()!=null && response.body().getData()!=null){
                    Log.e(">>>>>>orderList ", new Gson().toJson(response.body()));
                    if (page == 1) {
                        listArray.clear();
                        listArray.addAll(response.body().getData().getList());
                    } else {
                        // A later page is appended only when the server's page count still covers
                        // it; otherwise loading is marked finished and nothing is added.
                        if(response.body().getData().getPages()>=page) {
                            listArray.addAll(response.body().getData().getList());
                            killAdapter.loadMoreComplete();
                        }else{
                            killAdapter.loadMoreEnd(true);
                        }
                    }
                    // A short page means there are no more rows. For example, 7 rows out of 20
                    // ends load-more even if pages reports more.
                    if(response.body().getData().getList().size()<20){
                        killAdapter.loadMoreEnd(true);
                    }
                    pageNo1 = page + 1;
                    // pageNoTotal is taken from this reply, so the next load-more check uses the
                    // latest count.
                    pageNoTotal = response.body().getData().getPages();
                    killAdapter.notifyDataSetChanged();
                    // The empty view is only set when no rows are held at all, whether after a
                    // page-1 reply or after a reply with no data.
                    if (listArray.size() == 0) {
                        killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
                    }
                }else{
                    killAdapter.notifyDataSetChanged();
                    if (listArray.size() == 0) {
                        killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupCommModel> call, Throwable t) {
                t.printStackTrace();
                // The stack trace is printed even when detached; UI updates only happen while
                // attached.
                if (getActivity() == null) return;
                swipe_refresh.setRefreshing(false);
                // Marks load-more as failed so the adapter can offer another attempt; pageNo1 is
                // unchanged, so a retry asks for the same page.
                killAdapter.loadMoreFail();
                ToastTools.showShort(getActivity(), "请求失败，稍后重试");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
