package com.fenlevik.client.view.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card effect for the goods pager: pages beside the current one shrink and fade.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    public CustPagerTransformer(Context context) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages one or more positions away stay at the floor of scale 0.85 and alpha 0.5. At
        // position 0.5 the page is at scale 0.925 and alpha 0.75.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - 0.15f * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * offset);
    }
}
