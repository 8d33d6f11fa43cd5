/*
 * Inflates the bargain list layout, asks ButterKnife to bind the view fields, sets the title and
 * gives the RecyclerView a vertical LinearLayoutManager but no adapter. onViewClicked just
 * finishes the page.
 */
package com.android.jhl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 聚划算：标题栏与可刷新的商品列表。没有接口给出这里的商品，列表为空
 */
public class JHSActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_jhs);
        ButterKnife.bind(this);
        tvTitle.setText("聚划算");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked() {
        finish();
    }
}
