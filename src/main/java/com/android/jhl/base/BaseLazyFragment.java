/*
 * Gives the shop's fragments broadcast hooks, a loading dialog, toasts and screen starts. onCreate
 * registers one receiver for the user-message and login actions through BroadcastManager, and
 * onDestroy calls destroy for the same two actions. The receiver passes login broadcasts to
 * ReceiverIsLoginMessage and everything else to ReceiverBroadCastMessage with the "type" and "obj"
 * extras. lazyload runs only from onHiddenChanged when hidden becomes false.
 */
package com.android.jhl.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.jhl.utils.BroadcastContants;
import com.android.jhl.utils.BroadcastManager;

import java.io.Serializable;

/**
 * 商城各页的基类：可见时调用 lazyload()；收到应用内广播时转给 ReceiverBroadCastMessage / ReceiverIsLoginMessage
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Host context saved in onAttach, which runs before onCreate, so the registrations there can
     * use it.
     */
    protected Context context;
    /**
     * False until the first onHiddenChanged call; after that it tracks whether the fragment is
     * shown.
     */
    protected boolean isVisible;
    private ProgressDialog loadingDialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (BroadcastContants.sendLoginMessage.equals(intent.getAction())) {
                ReceiverIsLoginMessage();
            } else {
                // Any action other than the login one lands here, with null type or obj when the
                // sender left those extras out.
                ReceiverBroadCastMessage(intent.getAction(), intent.getStringExtra("type"),
                        intent.getSerializableExtra("obj"), intent);
            }
        }
    };

    protected abstract void lazyload();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastManager.getInstance(context).addAction(BroadcastContants.sendUserMessage, receiver);
        BroadcastManager.getInstance(context).addAction(BroadcastContants.sendLoginMessage, receiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (isVisible) {
            lazyload();
        }
    }

    protected void ReceiverBroadCastMessage(String action, String type, Serializable obj, Intent intent) {
    }

    protected void ReceiverIsLoginMessage() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(context).destroy(BroadcastContants.sendUserMessage);
        BroadcastManager.getInstance(context).destroy(BroadcastContants.sendLoginMessage);
    }

    public void setStatusBar(int color) {
        // Window.setStatusBarColor needs API 21 or later and an attached activity.
        getActivity().getWindow().setStatusBarColor(color);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /** 也可能在网络线程里调用 */
    public void closeLoadingDialog() {
        Activity activity = getActivity();
        if (activity != null && loadingDialog != null) {
            // runOnUiThread runs the dismiss at once on the UI thread or posts it from any other
            // thread; with no activity attached, the dialog is left as it is.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
