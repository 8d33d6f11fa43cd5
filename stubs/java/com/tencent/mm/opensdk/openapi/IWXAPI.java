// Replaces com.tencent.mm.opensdk.openapi.IWXAPI (WeChat open SDK): hands requests to the WeChat client.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Returns whether the request reached the WeChat client. */
    boolean sendReq(BaseReq req);
}
