/*
 * Shows one banner image in a fragment. newInstance stores a BannerBean in the arguments under
 * "data_key1". initView, which the base class calls after binding views, reads the bean back and
 * passes its ad code to the image loader, with the banner drawable as the default. Taps on the
 * image are bound but do nothing.
 */
package com.fenlevik.client.view.fragment;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.view.customview.RoundImageView;

public class BannerFragment extends BaseFragment {


    @BindView(R.id.img_banner)
    RoundImageView imgBanner;

    public static BannerFragment newInstance(BannerBean data) {

        Bundle args = new Bundle();
        args.putSerializable("data_key1", data);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initView() {
        // If the arguments or the bean are missing, the view keeps whatever the layout shows. The
        // key read here must match the one written in newInstance.
        if (getArguments() != null) {
            BannerBean bean = (BannerBean) getArguments().getSerializable("data_key1");
            if (bean == null) {
                return;
            }
            ImageUtil.getInstance().loadDefault(bean.getAd_code(), imgBanner, R.drawable.banner);
        }
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.img_banner)
    public void onViewClicked() {
    }
}
