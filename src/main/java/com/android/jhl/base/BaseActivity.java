/*
 * Gives the shop's activities three abstract setup hooks and shared helpers for a reusable loading
 * dialog, toasts, starting screens, confirm dialogs and form posts. submit posts a request and
 * toasts the server's "msg". It closes the page only when asked and the reply's "code" is "0";
 * sendSmsCode reuses it without closing. onDestroy closes any open loading dialog.
 */
package com.android.jhl.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.jhl.https.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城页面基类：onCreate 依次调用 initUI → initData → initListener
 */
public abstract class BaseActivity extends Activity {

    /**
     * One dialog per activity, created on first use and reused with a new message each time.
     */
    private ProgressDialog loadingDialog;

    public interface onClickListener {
        void onClickSure();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI runs first because subclasses inflate the layout and bind views there, and
        // initData and initListener then use them.
        initUI();
        initData();
        initListener();
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected abstract void initListener();

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // A finishing activity gets no dialog, so no window is opened for a page on its way out.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public String getTextEditValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    public Activity getComeActivity() {
        return this;
    }

    /**
     * listener must not be null; it runs only on the positive button labelled sureText, while "取消"
     * just dismisses.
     */
    public void showTipDialog(String title, CharSequence msg, final onClickListener listener, String sureText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickSure();
                    }
                })
                .show();
    }

    /** 向手机号发短信验证码（找回密码、修改手机号） */
    public void sendSmsCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // finish is false, so the page stays open after the code is sent and the caller keeps its
        // form.
        submit("http://api.example/app.php?c=Sms&a=send", params, false);
    }

    /** 提交表单并提示服务器的答复；finish 为 true 时成功（code 为 0）后关闭本页 */
    public void submit(String url, RequestParams params, final boolean finish) {
        HttpUtils.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject o = new JSONObject(responseString);
                    showToast(o.optString("msg"));
                    // optString returns "" for a missing field, so a reply without "code" shows
                    // its msg but never closes the page. A body that is not JSON shows nothing and
                    // is only printed as a stack trace.
                    if (finish && "0".equals(o.optString("code"))) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }

    /** 标题栏返回键（布局中 android:onClick="onBack"） */
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog window is not left attached to a destroyed
        // activity.
        closeLoadingDialog();
        super.onDestroy();
    }
}
