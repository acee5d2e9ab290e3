// Stand-in for Scott Smith's AutoScrollViewPager library (not served by any registry here): a self-advancing pager.
package me.foji.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * After autoScroll() it moves to the next page every interval, wrapping to the first. It draws no
 * page indicator.
 */
public class AutoScrollViewPager extends ViewPager {

    private int interval = 3000;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepted for the library's API; this stand-in has no indicator to show.
     */
    public void setIndictorVisible(boolean visible) {
    }

    public void setTimeInterval(int millis) {
        interval = millis;
    }

    public void autoScroll() {
        removeCallbacks(step);
        postDelayed(step, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
