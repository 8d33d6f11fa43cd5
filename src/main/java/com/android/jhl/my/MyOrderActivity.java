/*
 * Shows the order screen as two fragments stacked in one container, with a row of tab labels built
 * in code. initUI adds both fragments hidden in a single transaction. select then shows the chosen
 * page, hides the other and recolours the tabs. Pages, tabs and the titles array are matched by
 * index, so their lengths must stay equal.
 */
package com.android.jhl.my;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jhl.R;
import com.android.jhl.base.BaseActivity;
import com.android.jhl.fragments.MyOrderFragment;

/**
 * 我的订单：两页（商城订单 MyOrderFragment、有效订单 ValidOrderFragment），标签切换（hide/show）
 */
public class MyOrderActivity extends BaseActivity {
    private final Fragment[] pages = {new MyOrderFragment(), new ValidOrderFragment()};
    private final TextView[] tabs = new TextView[pages.length];

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title_fragment);
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        LinearLayout ll_tabs = findViewById(R.id.ll_tabs);
        String[] titles = {"全部订单", "有效订单"};
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            final int index = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(titles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly. The height is 44 dp converted to
            // pixels, for example 132 at density 3.
            ll_tabs.addView(tabs[i], new LinearLayout.LayoutParams(0, (int) (44 * getResources().getDisplayMetrics().density), 1));
            // Every page starts hidden, so select decides which one is visible.
            transaction.add(R.id.fl_content, pages[i]).hide(pages[i]);
        }
        transaction.commit();
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // The selected tab turns pink #FF4973 and the rest dark grey #333333.
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF4973") : Color.parseColor("#333333"));
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
