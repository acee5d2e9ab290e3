/*
 * Shows a full-screen, swipeable gallery of image URLs taken from the "data_key1" extra, with one
 * ImageDetailFragment per URL. It starts at the page given by "value_position", and a text
 * indicator is rewritten whenever a page is selected. initData reads the adapter's count, so it
 * only works once initView has set the adapter. initListener adds the page listener before jumping
 * to the start page, so that jump updates the indicator.
 */
package com.fenlevik.client.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.view.fragment.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 */

public class PagerImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TextView tvIndicator;
    /**
     * The start page from the intent; it defaults to 0.
     */
    private int position;//当前位置

    @Override
    public void initView() {
        hideTitleBar();
        ImmersionBarUtil.setBarColor(getActivity(), R.color.black);
        position = getIntent().getIntExtra("value_position",0);
        //获取数据
        List<String> dataList = (List<String>) getIntent().getSerializableExtra("data_key1");
        // If the extra is missing, the adapter holds null and reports zero pages rather than
        // failing.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(),((ArrayList<String>) dataList));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Always shows page 1 at first; a different start page corrects it when setCurrentItem in
        // initListener fires onPageSelected. With 5 images and a start of 3, the text is built
        // first from 1 and 5, then from 4 and 5.
        String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        tvIndicator.setText(text);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are counted from zero, so page 3 shows as 4.
                String text = getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount());
                tvIndicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认位置
        viewPager.setCurrentItem(position);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pager_image;
    }

    /**
     * The state-saving pager adapter keeps only the saved state of pages far from view, which
     * limits how many image fragments stay in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of throwing.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

}
