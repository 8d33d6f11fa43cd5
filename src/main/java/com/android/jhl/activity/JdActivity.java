/*
 * Hosts JdFragment. initUI inflates a layout with a title bar and a container, sets the title and
 * adds a new JdFragment to fl_content in one committed transaction. The data and listener hooks
 * are left empty.
 */
package com.android.jhl.activity;

import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.fragments.JdFragment;

/**
 * 京东商品：标题栏下是 JdFragment
 */
public class JdActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title_fragment);
        ((TextView) findViewById(R.id.tv_title)).setText("京东");
        getFragmentManager().beginTransaction().add(R.id.fl_content, new JdFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
