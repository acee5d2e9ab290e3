// Stand-in for the WeChat open SDK (billing, not rebuilt: a plain stand-in): a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
