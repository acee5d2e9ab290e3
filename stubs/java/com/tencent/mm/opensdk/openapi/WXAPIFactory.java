// Stand-in for the WeChat open SDK (billing, not rebuilt: a plain stand-in): makes the API handle.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The handle answers a PayReq the way the WeChat app does: it starts the app's
 * wxapi.WXPayEntryActivity with the response in the extras, which handleIntent reads back. The
 * answer is -2 (cancelled, unpaid) unless a test called setTestPayErrCode.
 */
public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int CANCELLED = -2;
    private static volatile int nextPayErrCode = CANCELLED;

    /**
     * Test hook: the next PayReq is answered with this errCode (0 = paid), later ones -2 again.
     */
    public static void setTestPayErrCode(int errCode) {
        nextPayErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                int errCode = nextPayErrCode;
                nextPayErrCode = CANCELLED;
                app.startActivity(new Intent()
                        .setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_ERR_CODE, errCode));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != new PayResp().getType()) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, CANCELLED);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
