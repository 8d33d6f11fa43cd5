/*
 * Holds process-wide state for the app: onCreate stores the application context and creates the
 * WeChat API handle, and static setters and getters keep the current user beans for other screens.
 * Each static stays null until onCreate or its matching setter has run.
 */
package com.android.jhl;

import android.app.Application;
import android.content.Context;

import com.android.jhl.bean.UserBean;
import com.android.jhl.bean.UserInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CaiNiaoApplication extends Application {

    private static Context appContext;
    public static IWXAPI api;
    private static UserBean userBean;
    private static UserInfoBean userInfoBean;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setUserBean(UserBean bean) {
        userBean = bean;
    }

    public static void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
    }

    public static UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
