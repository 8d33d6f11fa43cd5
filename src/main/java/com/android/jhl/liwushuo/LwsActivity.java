/*
 * Hosts the gift-task screen: a home area with two task lists stacked in one container, plus order
 * and me pages swapped into a second container by the bottom tabs. Bottom-tab clicks call select,
 * list-tab clicks call showList, and both recolor their row through highlight. The gift button
 * fetches open tasks, keeps one per gift with places left, and the dialog's choice reloads the
 * open list filtered or unfiltered. An "orderTab" extra, on launch or in a later intent, jumps to
 * that order status.
 */
package com.android.jhl.liwushuo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.liwushuo.dialog.SelectTaskDialog;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.mainFragment.MyCenterFragment;
import com.android.jhl.liwushuo.mainFragment.MyOrderFragment;
import com.android.jhl.liwushuo.mainFragment.home.HomeListFragment;
import com.android.jhl.liwushuo.model.TaskListModel;
import com.android.jhl.liwushuo.model.callBack;
import com.android.jhl.liwushuo.utils.AppUtils;
import com.android.jhl.liwushuo.utils.ToastTools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 礼品任务：底部标签切换 首页（已开抢 / 即将开抢两个任务列表，可按礼物筛选已开抢的任务）、订单、我的
 */
public class LwsActivity extends AppCompatActivity {

    /**
     * Both list fragments are added once in onCreate and afterwards only shown or hidden, so their
     * loaded data survives switching.
     */
    private final HomeListFragment openList = new HomeListFragment(1);
    private final HomeListFragment soonList = new HomeListFragment(2);
    /**
     * 订单、我的两页（下标 1、2；首页是本页自己的布局）。
     */
    private final Fragment[] pages = {null, new MyOrderFragment(), new MyCenterFragment()};
    /**
     * tabs follows the page order home, order, me; listTabs is open then soon, matching the true
     * and false passed to showList.
     */
    private TextView[] tabs, listTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lws);
        ((TextView) findViewById(R.id.tv_title)).setText("礼品任务");
        tabs = new TextView[]{findViewById(R.id.tv_lws_home), findViewById(R.id.tv_lws_order), findViewById(R.id.tv_lws_me)};
        listTabs = new TextView[]{findViewById(R.id.tv_lws_open), findViewById(R.id.tv_lws_soon)};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(page);
                }
            });
        }
        listTabs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(true);
            }
        });
        listTabs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(false);
            }
        });
        findViewById(R.id.tv_lws_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGift();
            }
        });
        // Both lists go into the same container; the showList call below queues a second
        // transaction after this one that hides the soon list.
        getFragmentManager().beginTransaction().add(R.id.fl_lws_list, openList).add(R.id.fl_lws_list, soonList).commit();
        showList(true);
        // With page 0 no page fragment is added yet, so this only shows the home area and
        // highlights the first tab.
        select(0);
        // Treats the launch intent like a later one, so an "orderTab" extra in it opens the order
        // page straight away.
        onNewIntent(getIntent());
    }

    /** 带 "orderTab" 打开（下单流程提交订单号后）时显示订单页的这个状态 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("orderTab")) {
            setOrderTab(intent.getIntExtra("orderTab", 0));
        }
    }

    /** 订单行的按钮从本页打开下一步（请求码 1）：返回时交给订单页显示着的列表重新加载 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only child fragments that currently have a view receive the result; if the order page
        // was never added, the empty list makes this do nothing.
        for (Fragment f : pages[1].isAdded() ? pages[1].getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
            if (f.getView() != null) f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBack(View view) {
        finish();
    }

    public void openHome() {
        select(0);
    }

    /** 打开订单页的第 tab 个状态（0 全部 … 4 已返还） */
    public void setOrderTab(int tab) {
        // Stored statically so an order page created later can read it; an existing instance that
        // is this activity's page is switched directly.
        MyOrderFragment.currentTab = tab;
        if (MyOrderFragment.instance == pages[1]) MyOrderFragment.instance.setTabLayout(tab);
        select(1);
    }

    /** 显示第 page 页；订单、我的两页第一次显示时才加入 */
    private void select(int page) {
        findViewById(R.id.ll_lws_home).setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_lws_page).setVisibility(page == 0 ? View.GONE : View.VISIBLE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 1; i < pages.length; i++) {
            // Skips the null home slot at index 0 and any page that is neither the target nor yet
            // added, since there is nothing to hide.
            if (pages[i] == null || (i != page && !pages[i].isAdded())) {
                continue;
            }
            // Example: moving to page 2 after the order page was shown hides page 1 and adds page
            // 2 on its first visit, or shows it on later visits.
            if (i != page) {
                transaction.hide(pages[i]);
            } else if (pages[i].isAdded()) {
                transaction.show(pages[i]);
            } else {
                transaction.add(R.id.fl_lws_page, pages[i]);
            }
        }
        transaction.commit();
        highlight(tabs, page);
    }

    private void showList(boolean open) {
        // Show and hide go in one transaction, so after each call only the chosen list is visible.
        getFragmentManager().beginTransaction().show(open ? openList : soonList).hide(open ? soonList : openList).commit();
        highlight(listTabs, open ? 0 : 1);
    }

    private static void highlight(TextView[] views, int index) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTextColor(i == index ? Color.parseColor("#FE547B") : Color.parseColor("#858585"));
        }
    }

    /** 已开抢、还有剩余的任务里的礼物，每种一个，供选择 */
    private void selectGift() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://shop.example/").addConverterFactory(GsonConverterFactory.create()).client(OkHttpUtil.getOkHttpClient(this)).build();
        retrofit.create(ApiService.selectTaskListForRush.class).get(AppUtils.getJUserId(this)).enqueue(new Callback<TaskListModel>() {
            @Override
            public void onResponse(Call<TaskListModel> call, Response<TaskListModel> response) {
                List<TaskListModel.DataBean> gifts = new ArrayList<>();
                Set<String> giftIds = new HashSet<>();
                if (response.body() != null && response.body().getData() != null) {
                    for (TaskListModel.DataBean task : response.body().getData()) {
                        // Because of &&, a task with no places left never claims its gift id.
                        // Example: A(gift g1, 0 left), B(g1, 2 left), C(g1, 1 left) keep only B; A
                        // is skipped before the set sees g1, and C is a duplicate.
                        if (AppUtils.parseInt(task.getResidueNum()) != 0 && giftIds.add(task.getGiftId())) {
                            gifts.add(task);
                        }
                    }
                }
                // A null body or null data still opens the dialog, with an empty list.
                showGifts(gifts);
            }

            @Override
            public void onFailure(Call<TaskListModel> call, Throwable t) {
                ToastTools.showShort(LwsActivity.this, "请求失败，稍后重试");
            }
        });
    }

    /** 选中的礼物筛选已开抢列表；关闭（空的选择）取消筛选 */
    private void showGifts(List<TaskListModel.DataBean> gifts) {
        final SelectTaskDialog dialog = new SelectTaskDialog();
        // Preselects the current filter, or nothing when none is set.
        dialog.GIFT_ID = openList.giftId == null ? "" : openList.giftId;
        dialog.setData(gifts);
        dialog.setCallBack(new callBack() {
            @Override
            public void onClick(String giftId) {
                dialog.dismiss();
                openList.giftId = giftId;
                // Switches to the open list first so the refresh indicator is visible.
                showList(true);
                openList.swipeRefresh.setRefreshing(true);
                // isEmpty covers both a null and a zero-length id.
                if (TextUtils.isEmpty(giftId)) {
                    openList.getTaskList();
                } else {
                    openList.getSelectGiftTaskList(giftId);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
