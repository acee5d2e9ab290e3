/*
 * Converts dp to pixels with the screen density, rounding half up; e.g. 6 dp at density 2.75 gives
 * 17 px.
 */
package com.fenlevik.client.mode.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
