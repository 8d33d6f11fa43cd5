/*
 * Shows one appeal's entries in a list. onCreate sets the end notice from the "isShow" extra,
 * wires the adapter to a shared list, then loads entries by the "appealId" extra. A successful
 * reply replaces the list contents and refreshes the adapter.
 */
package com.android.jhl.liwushuo.question;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.jhl.R;
import com.android.jhl.base.BaseLwsActivity;
import com.android.jhl.liwushuo.http.ApiService;
import com.android.jhl.liwushuo.http.OkHttpUtil;
import com.android.jhl.liwushuo.model.AppealModel;
import com.android.jhl.liwushuo.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 申诉详情：申诉 "appealId" 的内容和各方回复；"isShow" 为 true（申诉已完结）时显示完结提示
 */
public class AppealQuestionListActivity extends BaseLwsActivity {

    /**
     * The adapter holds this same list, so new entries are swapped into it in place rather than by
     * assigning a new list.
     */
    private final List<AppealModel.DataBean.AppealDetailsBean> details = new ArrayList<>();
    private AppealListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_question_list);
        setTitle("申诉详情");
        findViewById(R.id.tv_appeal_end).setVisibility(getIntent().getBooleanExtra("isShow", false) ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppealListAdapter(details);
        recyclerView.setAdapter(adapter);
        getAppealDetails();
    }

    private void getAppealDetails() {
        // The progress indicator is hidden again on both the response path and the failure path.
        showProgressMum();
        // Built for each load but sharing OkHttpUtil's client, so the request carries the ABTOKEN
        // header.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpUtil.getOkHttpClient(this))
                .build();
        retrofit.create(ApiService.appealDetails.class).get(getIntent().getStringExtra("appealId")).enqueue(new Callback<AppealModel>() {
            @Override
            public void onResponse(Call<AppealModel> call, Response<AppealModel> response) {
                hideProgressMum();
                AppealModel model = response.body();
                // Only code 10000 with non-null data counts as success. A null body, which
                // Retrofit gives for non-2xx replies, shows the generic message; otherwise the
                // server's message is shown.
                if (model == null || model.getCode() != 10000 || model.getData() == null) {
                    ToastTools.showLong(AppealQuestionListActivity.this, model == null ? "请求失败，稍后重试" : model.getMessage());
                    return;
                }
                // Clearing first keeps a reload from duplicating entries.
                details.clear();
                details.addAll(model.getData().getAppealDetails());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<AppealModel> call, Throwable t) {
                hideProgressMum();
                ToastTools.showShort(AppealQuestionListActivity.this, "请求失败，稍后重试");
            }
        });
    }
}
