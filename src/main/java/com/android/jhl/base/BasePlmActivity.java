package com.android.jhl.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 带标题栏 navigationBar 的页面：setContentView 在页面内容上面加标题栏
 */
public class BasePlmActivity extends Activity {

    public NavigationBar navigationBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new NavigationBar(this);
        root.addView(navigationBar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }
}
