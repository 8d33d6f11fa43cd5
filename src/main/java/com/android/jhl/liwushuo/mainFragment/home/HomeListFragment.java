/*
 * Shows a pull-to-refresh list of gift tasks loaded from the server for the current user. After
 * the view exists, onActivityCreated finds the list and refresh views, sets up the list and starts
 * the first load, then installs the refresh handler; this order matters because setData and
 * initClick use the views initFragment looks up. A refresh reloads by giftId when that field is
 * non-empty, otherwise by type, where type 1 picks one endpoint and any other value picks another.
 * Each successful load drops tasks with no units left, builds a fresh KillAdapter, shows an empty
 * view when nothing remains, and routes a tap on a row by its task status.
 */
package com.android.jhl.liwushuo.mainFragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jhl.R;
import com.android.jhl.liwushuo.detail.ProductDetailsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.TaskListModel;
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

/**
 * Needs the type value both as a field and in its arguments, so a system-recreated instance made
 * with the no-arg constructor can recover it in onCreate.
 */
@SuppressLint("ValidFragment")
public class HomeListFragment extends Fragment {

    View view;
    RecyclerView recyclerView;
    /**
     * 1 selects the rush task list and any other value selects the soon list; it is also passed to
     * every KillAdapter built here.
     */
    int type;//判断是否是已开抢
    public SwipeRefreshLayout swipeRefresh;
    /**
     * When non-empty, a pull-to-refresh loads tasks for this gift instead of the type-based list;
     * the first load in setData ignores it.
     */
    public String giftId;
    private KillAdapter killAdapter;
    private List<TaskListModel.DataBean> taskListModel = new ArrayList<>();

    /**
     * Stores type in the argument bundle as well as the field, because the field is lost if the
     * fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public HomeListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when the fragment is recreated; type is then restored in onCreate from the saved
     * arguments.
     */
    public HomeListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field with the argument value, so a recreated fragment gets the same type
        // the first constructor was given.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passes false so the fragment machinery, not the inflater, attaches the layout to the
        // container.
        view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        return view;
    }

    private void initFragment() {


        // getView() returns the layout from onCreateView, which is available because this runs
        // from onActivityCreated.
        recyclerView = getView().findViewById(R.id.recyclerView);
        swipeRefresh = getView().findViewById(R.id.swipe_refresh);


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initFragment must come first: setData and initClick both dereference recyclerView and
        // swipeRefresh.
        initFragment();
        setData();
        initClick();
    }

    public void initClick() {
        // Pull-to-refresh starts a new request; the spinner is switched off in that request's
        // onResponse or onFailure.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(giftId)) {
                    getSelectGiftTaskList(giftId);
                } else {
                    getTaskList();
                }
            }
        });
    }

    public void setData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        recyclerView.addItemDecoration(itemDecoration);
        //设置刷新
        swipeRefresh.setRefreshing(true);
        // The spinner turned on above is turned off by getTaskList's callbacks, on success and on
        // failure alike.
        getTaskList();


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public void getTaskList() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request authorised = chain.request().newBuilder().addHeader("ABTOKEN", AppUtils.getToken(getActivity())).build();
                        return chain.proceed(authorised);
                    }
                }).build();
        // Requests go through the shared client from OkHttpUtil, with Gson turning the JSON body
        // into TaskListModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://shop.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(getActivity())).build();


        Call<TaskListModel> call;
        // Both endpoints take only the user id from AppUtils; type alone decides which list is
        // fetched.
        if (type == 1) {

            call = retrofit.create(ApiService.selectTaskListForRush.class).get(AppUtils.getJUserId(getActivity()));
        } else {
            call = retrofit.create(ApiService.selectTaskListForSoon.class).get(AppUtils.getJUserId(getActivity()));
        }
        // The request runs asynchronously and Retrofit delivers the callbacks on the Android main
        // thread, so they may touch views directly.
        call.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, retrofit2.Response<TaskListModel> response) {
                // The spinner is stopped before any parsing, so an exception below cannot leave it
                // spinning.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    Log.e(">>>", new Gson().toJson(response.body()));
                    // getActivity() is null if the fragment was detached while the request was in
                    // flight; in that case the else branch runs.
                    if (response.body() != null && response.body().getData() != null && getActivity() != null) {
                        List<TaskListModel.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Keeps only tasks with units left: a residueNum that parses to 0 is
                            // dropped, so of counts 0, 3 and 0 only the task with 3 is shown.
                            if (AppUtils.parseInt(response.body().getData().get(i).getResidueNum()) != 0) {
                                list.add(response.body().getData().get(i));
                            }
                        }
                        // A new adapter is built on every load rather than refilling the old one,
                        // so its countdown reference time starts at this response.
                        killAdapter = new KillAdapter(list, type);
                        recyclerView.setAdapter(killAdapter);
                        // The empty view appears only when every returned task was filtered out,
                        // not when the server sent nothing.
                        if (list.size() == 0) {
                            try {
                                if (getActivity() != null) {
                                    killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_lws_list_empty, null));
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Taps are routed by task status: 0 opens ProductDetailsActivity with the
                        // task's taskId and giftId, 1 shows a "gift being prepared" toast, 2 shows
                        // a "not open for grabbing yet" toast, and other values do nothing.
                        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //扣任务状态状态,0.开抢，1.准备中，2.即将开启
                                if (killAdapter.getData().get(position).getTaskStatus() == 0) {
                                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                                    intent.putExtra("taskId", killAdapter.getData().get(position).getTaskId());
                                    intent.putExtra("giftId", killAdapter.getData().get(position).getGiftId());
                                    startActivity(intent);
                                } else if (killAdapter.getData().get(position).getTaskStatus() == 1) {
                                    ToastTools.showLong(getActivity(), "礼品准备中，请稍等");
                                } else if (killAdapter.getData().get(position).getTaskStatus() == 2) {
                                    ToastTools.showLong(getActivity(), "未到开抢时间，请稍等");
                                }
                            }
                        });

                    } else {
                        // Reached when the body or its data is null or the fragment is detached;
                        // an empty adapter replaces any previous list so stale tasks are not left
                        // on screen.
                        killAdapter = new KillAdapter(new ArrayList<TaskListModel.DataBean>(), type);
                        killAdapter.type = type;
                        recyclerView.setAdapter(killAdapter);
                        try {
                            if (getActivity() != null) {
                                killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_lws_list_empty, null));
                            }

                        } catch (Exception e) {
                        }
                    }
                    // Runs after both branches, so the empty adapter also gets a handler; for the
                    // data branch it replaces the identical handler set above.
                    killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //扣任务状态状态,0.开抢，1.准备中，2.即将开启
                            if (killAdapter.getData().get(position).getTaskStatus() == 0) {
                                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                                intent.putExtra("taskId", killAdapter.getData().get(position).getTaskId());
                                intent.putExtra("giftId", killAdapter.getData().get(position).getGiftId());
                                startActivity(intent);
                            } else if (killAdapter.getData().get(position).getTaskStatus() == 1) {
                                ToastTools.showLong(getActivity(), "礼品准备中，请稍等");
                            } else if (killAdapter.getData().get(position).getTaskStatus() == 2) {
                                ToastTools.showLong(getActivity(), "未到开抢时间，请稍等");
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any exception while handling the response ends here with a short "data
                    // error" toast; the spinner has already been stopped.
                    ToastTools.showShort(getActivity(), "数据异常");
                }


            }


            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                // On network failure the current adapter and its rows stay unchanged; only the
                // spinner stops and a "request failed, retry later" toast appears.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                ToastTools.showShort(getActivity(), "请求失败，稍后重试");
            }
        });

    }

    List<String> messages = new ArrayList<>();

    /**
     * Always calls the gift-filtered rush endpoint with the user id and the given gift id,
     * whatever type is, though type is still passed to the adapter.
     */
    public void getSelectGiftTaskList(String giftId) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://shop.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(getActivity())).build();


        Call<TaskListModel> call;

        call = retrofit.create(ApiService.selectTaskListByGiftIdForRush.class).get(AppUtils.getJUserId(getActivity()), giftId);


        call.enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, retrofit2.Response<TaskListModel> response) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    // Same filtering and click routing as getTaskList, but control flow differs:
                    // success returns early and the empty view is added after the try block.
                    if (response.body() != null && response.body().getData() != null && getActivity() != null) {
                        List<TaskListModel.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (AppUtils.parseInt(response.body().getData().get(i).getResidueNum()) != 0) {
                                list.add(response.body().getData().get(i));
                            }
                        }
                        killAdapter = new KillAdapter(list, type);
                        killAdapter.type = type;
                        recyclerView.setAdapter(killAdapter);
                        // Shows the empty view only when every returned task had zero units left.
                        if (list.size() == 0) {
                            try {
                                if (getActivity() != null) {
                                    killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_lws_list_empty, null));
                                }
                            } catch (Exception e) {
                            }
                        }
                        killAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //扣任务状态状态,0.开抢，1.准备中，2.即将开启
                                if (killAdapter.getData().get(position).getTaskStatus() == 0) {
                                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                                    intent.putExtra("taskId", killAdapter.getData().get(position).getTaskId());
                                    intent.putExtra("giftId", killAdapter.getData().get(position).getGiftId());
                                    startActivity(intent);
                                } else if (killAdapter.getData().get(position).getTaskStatus() == 1) {
                                    ToastTools.showLong(getActivity(), "礼品准备中，请稍等");
                                } else if (killAdapter.getData().get(position).getTaskStatus() == 2) {
                                    ToastTools.showLong(getActivity(), "未到开抢时间，请稍等");
                                }
                            }
                        });
                        // Returning here skips the empty-view step below, which is meant only for
                        // the null-body or detached case.
                        return;

                    } else {
                        // No click handler is set on this empty adapter; it only replaces the old
                        // list and receives the empty view below.
                        killAdapter = new KillAdapter(new ArrayList<TaskListModel.DataBean>(), type);
                        killAdapter.type = type;
                        recyclerView.setAdapter(killAdapter);
                    }
                } catch (Exception e) {
                    ToastTools.showShort(getActivity(), "数据异常");
                    // Returns so the shared empty-view step is skipped after an error.
                    return;
                }
                // Reached only from the else branch above; adds the empty-list layout to the
                // freshly set empty adapter.
                try {
                    if (getActivity() != null) {
                        killAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_lws_list_empty, null));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                // As in getTaskList, a failed request leaves the displayed list as it was.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                ToastTools.showShort(getActivity(), "请求失败，稍后重试");
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
