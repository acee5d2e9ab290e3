// Stand-in for the WeChat open SDK (billing, not rebuilt: a plain stand-in): command types.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
