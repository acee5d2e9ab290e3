/*
 * Shows a list of goods as swipeable pages, each page a GoodsPagerFragment, with a "current of
 * total" indicator and a close button. onCreate binds the views first, then builds the pager from
 * the intent's extras, then sets the indicator text, then adds the page listener and moves to the
 * requested page. That order matters: the pager must have its adapter before the indicator counts
 * pages, and the listener must be in place before the jump.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.view.adapter.GoodsPagerAdapter;
import com.fenlevik.client.view.customview.CustPagerTransformer;
import com.fenlevik.client.view.fragment.GoodsPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogGoodsPagerActivity extends FragmentActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TextView tvIndicator;
    /**
     * Starting page index from the "data_key2" extra, zero-based, defaulting to 0 when absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_goods_pager);
        // Must come before initView, which uses viewPager.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        Intent intent = getIntent();
        position = intent.getIntExtra("data_key2", 0);
        // The "data_key1" extra is read without a null check, so it must hold the goods list; one
        // fragment is made per item, in list order, so page i shows goodsList.get(i).
        List<GoodsBean> goodsList = (List<GoodsBean>) getIntent().getSerializableExtra("data_key1");
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            list.add(GoodsPagerFragment.getInStance(goodsList.get(i)));
        }
        GoodsPagerAdapter goodsPagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), list);
        // The true argument makes the pager draw its pages in reverse order while
        // CustPagerTransformer animates them.
        viewPager.setPageTransformer(true, new CustPagerTransformer(this));
        viewPager.setAdapter(goodsPagerAdapter);
    }

    private void initData() {
        // Starts the indicator at page 1: with 5 goods the resource is formatted with 1 and 5.
        String str_indicator = this.getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        tvIndicator.setText(str_indicator);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // pos is zero-based, so selecting the third of 5 pages formats the text with 3 and
                // 5.
                String indicator = DialogGoodsPagerActivity.this.getString(R.string.viewpager_indicator, pos + 1, viewPager.getAdapter().getCount());
                tvIndicator.setText(indicator);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the listener is added, so moving to a page other than 0 updates the
        // indicator; for position 0 nothing changes and the text set in initData already shows
        // page 1.
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }

}
