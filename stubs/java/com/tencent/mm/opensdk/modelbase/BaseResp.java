// Stand-in for the WeChat open SDK (billing, not rebuilt: a plain stand-in): a response.
package com.tencent.mm.opensdk.modelbase;

/**
 * errCode 0 = success, -2 = user cancelled.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
