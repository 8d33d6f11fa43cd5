/*
 * Hosts the mall fragment as its whole content: initUI inflates a layout holding the container
 * fl_content and adds a new MallFragment there, and the other two hooks stay empty.
 */
package com.android.jhl.activity;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.fragments.MallFragment;

/**
 * 商城：整页是 MallFragment（带自己的标题栏）
 */
public class ShopMallActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_fragment_host);
        getFragmentManager().beginTransaction().add(R.id.fl_content, new MallFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
