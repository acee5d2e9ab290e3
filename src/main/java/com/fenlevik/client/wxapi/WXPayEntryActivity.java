/*
 * Receives WeChat's pay response through the SDK's intent handling. Only a pay-type response is
 * turned into an event bus post. The activity then finishes in every case, so it never stays on
 * screen.
 */
package com.fenlevik.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with the pay answer. It posts event 10006 (paid, errCode 0) or 10007 (not
 * paid) with the errCode as data, for ConfirmOrderActivity and OrderPayAgainActivity, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API has to exist before handle runs, because handle uses it to parse the intent.
        api = Tools.getWXAPI(this);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A false return means the SDK did not take the intent, so onResp will not come; the
        // activity closes here instead.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing, but they still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The errCode is sent as the event data for both outcomes. For example, 0 posts 10006
            // with 0, and -2 posts 10007 with -2.
            new EventBusUtil<Integer>().post(resp.errCode == 0 ? 10006 : 10007, resp.errCode);
        }
        finish();
    }
}
