// Stand-in for Scott Smith's AutoScrollViewPager library (not served by any registry here): page adapter.
package me.foji.widget;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each page is inflated from onLayoutId() and filled by onBindView.
 */
public abstract class AutoScrollPagerAdapter extends PagerAdapter {

    public abstract int onLayoutId();

    public abstract void onBindView(View itemView, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(onLayoutId(), container, false);
        onBindView(page, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
