/*
 * Feeds a ViewPager from a list of ready fragments, one page per entry. As a
 * FragmentStatePagerAdapter it may destroy off-screen fragments and keep only their saved state.
 */
package com.fenlevik.client.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Goods pages of the goods pager, one fragment per goods.
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;

    public GoodsPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come straight from the list, so the list's size fixes the page count.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
