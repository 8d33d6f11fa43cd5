/*
 * Wraps every layout passed to setContentView(int) in a vertical column whose top row is a
 * NavigationBar, and manages one reusable loading dialog. setTitle and setRedTheme forward to that
 * bar, so setContentView(int) must run before them; showProgressMum creates the dialog on first
 * use and hideProgressMum closes it.
 */
package com.android.jhl.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.jhl.R;
import com.android.jhl.liwushuo.dialog.LoadingDialog;

/**
 * 礼品任务页面基类：setContentView 在页面内容上面加标题栏 navigationBar；showProgressMum/hideProgressMum 显示、关闭加载框
 */
public class BaseLwsActivity extends AppCompatActivity {

    /**
     * Null until setContentView(int) runs; setContentView(View) is not overridden and adds no bar.
     */
    public NavigationBar navigationBar;
    private LoadingDialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new NavigationBar(this);
        // Bar height is 48dp in pixels, e.g. density 3.0 gives 144 px.
        root.addView(navigationBar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        // Height 0 with weight 1 lets the page fill whatever space the bar leaves.
        root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    public void setTitle(String title) {
        navigationBar.setTitle(title);
    }

    public void setRedTheme() {
        navigationBar.setRedTheme();
    }

    public void showProgressMum() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialogStyle);
        }
        loadingDialog.show();
    }

    /** 没有显示时什么也不做 */
    public void hideProgressMum() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
