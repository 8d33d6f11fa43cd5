// Replaces com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback (Alibaba Baichuan Taobao sign-in SDK).
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
