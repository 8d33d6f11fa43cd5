package com.android.jhl.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 系统消息
 */
public class SysMessageActivity extends BaseActivity {
    @BindView(R.id.recy_focus)
    RecyclerView recyFocus;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sys_message);
        ButterKnife.bind(this);
        tvTitle.setText("系统消息");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
