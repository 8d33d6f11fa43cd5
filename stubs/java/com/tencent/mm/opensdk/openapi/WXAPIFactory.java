// Replaces com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat open SDK), a plain stand-in: there is no WeChat
// client to hand a request to, so sendReq sends nothing, completes no sign-in and answers false.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
