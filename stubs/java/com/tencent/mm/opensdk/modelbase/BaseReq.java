// Stand-in for the WeChat open SDK (billing, not rebuilt; not served by any registry here): a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
