// Stand-in for the Alipay SDK (billing, not rebuilt: a plain stand-in): always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers resultStatus "6001" (user cancelled) unless a test called setTestResultStatus.
 */
public class PayTask {

    private static final String CANCELLED = "6001";
    private static volatile String nextResultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next payV2 answers this status (e.g. "9000" = paid), later ones "6001" again.
     */
    public static void setTestResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * Unlike the SDK, orderInfo is ignored and nothing is paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", "");
        result.put("memo", "");
        nextResultStatus = CANCELLED;
        return result;
    }
}
