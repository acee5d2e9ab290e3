package com.fenlevik.client.view.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown of the time left to pay an order: mm:ss, then "支付超时".
 */
public class PayTimeView extends TimeView {

    public PayTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super so it replaces the default before any countdown can show it.
        endText = "支付超时";
    }
}
