/*
 * Builds the bottom tab bar at runtime. Each addTab call creates an equal-width TextView tab and
 * adds its fragment to fl_content already hidden, so select only has to hide the current fragment
 * and show the chosen one in a single transaction. The tabs and fragments lists stay parallel by
 * index, and current holds the shown index. After the tabs exist, onCreate shows tab 0 and, when
 * no token is stored, opens WelActivity on top.
 */
package com.android.jhl;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jhl.common.SPUtils;
import com.android.jhl.fragments.HelpProvinceFrament;
import com.android.jhl.fragments.HomeFragment;
import com.android.jhl.fragments.MyFragment;
import com.android.jhl.login.WelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：底部标签栏切换商城各页（hide/show）；未登录时在上面打开登录页
 */
public class MainActivity extends Activity {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout ll_tabs;
    /**
     * -1 means nothing is shown yet, so the first select has no fragment to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ll_tabs = findViewById(R.id.ll_tabs);
        addTab("首页", new HomeFragment());
        addTab("学院", new HelpProvinceFrament());
        addTab("我的", new MyFragment());
        select(0);
        if (TextUtils.isEmpty(SPUtils.getStringData(this, "token", ""))) {
            startActivity(new Intent(this, WelActivity.class));
        }
    }

    private void addTab(String title, Fragment fragment) {
        // Captured before the add, so the click handler selects the position this tab and its
        // fragment will occupy in both lists.
        final int index = tabs.size();
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        // Width 0 with weight 1 splits the bar evenly among all tabs.
        ll_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        fragments.add(fragment);
        getFragmentManager().beginTransaction().add(R.id.fl_content, fragment).hide(fragment).commit();
    }

    private void select(int index) {
        // Tapping the visible tab does nothing, and an index past the fragment list is ignored
        // rather than throwing.
        if (index == current || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        transaction.show(fragments.get(index)).commit();
        current = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? Color.parseColor("#FE547B") : Color.parseColor("#858585"));
        }
    }
}
