/*
 * Holds the advanced search form. initUI inflates the layout, asks ButterKnife to bind this
 * activity and sets the title through tvTitle. Nothing in this class reads the keyword, range or
 * checkbox fields, and the data and listener hooks are empty.
 */
package com.android.jhl.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;

/**
 * 高级搜索：关键词、价格与佣金比例区间、天猫与包邮两个勾选。没有接口按这些条件搜索商品，搜索（tv_search）不做事；
 * 返回关闭本页
 */
public class HighSearchActivity extends BaseActivity {
    TextView tvTitle;
    TextView tv_left;
    CheckBox cb_tm;
    CheckBox cb_bm;
    EditText et_start;
    EditText et_end;
    EditText et_start1;
    EditText et_end1;
    EditText et_keyword;
    TextView tv_search;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_high_search);
        ButterKnife.bind(this);
        tvTitle.setText("高级搜索");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
