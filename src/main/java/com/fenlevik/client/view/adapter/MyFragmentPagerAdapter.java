/*
 * Pager in which position i shows fragments[i], with titles[i] as its tab title. As a
 * FragmentPagerAdapter it keeps created fragments in the manager.
 */
package com.fenlevik.client.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with titles; setupWithViewPager takes the tab texts from getPageTitle.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<? extends Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment position, or this throws an
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
