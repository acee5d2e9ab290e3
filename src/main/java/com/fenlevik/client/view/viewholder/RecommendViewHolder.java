/*
 * Binds one recommended-shop tile with a logo, name and state label, and opens ShopActivity with
 * the bound ShopBean when the row is tapped. bindData must run first, because the click reads the
 * context and dataBean stored through superData.
 */
package com.fenlevik.client.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.view.activity.ShopActivity;
import com.fenlevik.client.view.customview.RoundImageView;

/**
 * 功能描述:为你推荐ViewHolder
 */

public class RecommendViewHolder extends BaseViewHolder<ShopBean> {
    @BindView(R.id.img_shop_logo)
    RoundImageView imgShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_state)
    TextView tvShopState;

    public RecommendViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_home_device_layout, inflater, parent);
    }

    public void bindData(Context context, ShopBean bean) {
        super.superData(context, bean);
        // shop_default is passed as the fallback image here, where the home row passes
        // ic_image_error.
        ImageUtil.getInstance().loadDefault(bean.getLogo(), imgShopLogo, R.drawable.shop_default);
        tvShopName.setText(bean.getShop_name());
        // Status 1 marks the label selected and shows 热卖推荐; any other value clears the selection
        // and shows 休息中. Both branches overwrite the selection and the text, so a reused tile
        // keeps no stale state.
        if (bean.getStatus() == 1) {
            tvShopState.setSelected(true);
            tvShopState.setText("热卖推荐");
        } else {
            tvShopState.setSelected(false);
            tvShopState.setText("休息中");
        }
    }

    @OnClick(R.id.ll_item)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
                SkipUtil.getInstance(context).startNewActivityWithData(ShopActivity.class, dataBean);
                break;
        }
    }
}
