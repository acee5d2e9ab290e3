/*
 * Shows one goods item of a shop and sends taps on its logo, reduce and add views to an
 * AdapterListener. bindData fills the name, price, optional units and image. It asks OrderUtil
 * whether the add view should look clickable, and totals this item's quantity from the shop's
 * saved cart to show or hide the count area. Goods that OrderUtil.isSingleSpecGoods rejects get a
 * selected reduce view. onViewClicked forwards the inherited dataBean, but lets an add tap through
 * only when OrderUtil.isCanAddGoods agrees. bindData or setAdapterListener must run before any
 * tap.
 */
package com.fenlevik.client.view.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.view.customview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ShopGoodsViewHolder extends BaseViewHolder<GoodsBean> {

    @BindView(R.id.img_goods_logo)
    RoundImageView imgGoodsLogo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_count_left)
    LinearLayout llCountLeft;
    @BindView(R.id.tv_units)
    TextView tvUnits;

    /**
     * Receives the tap callbacks. onViewClicked calls it with no null check.
     */
    private AdapterListener adapterListener;

    public interface AdapterListener {
        void addGoodsCount(GoodsBean goodsBean);

        void reduceGoodsCount(GoodsBean goodsBean);

        void showGoodsInfo(GoodsBean goodsBean);
    }

    public ShopGoodsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_shop_goods_h_layout, inflater, parent);
    }

    /**
     * Binds one item. The listener replaces any earlier one, so a recycled holder reports to the
     * adapter that bound it last.
     */
    public void bindData(Context context, GoodsBean goodsBean, AdapterListener adapterListener) {
        superData(context, goodsBean);
        this.adapterListener = adapterListener;
        tvGoodsName.setText(goodsBean.getTitle());
        // The selected state mirrors OrderUtil.isAddCanClick for this bean and is refreshed on
        // every bind.
        imgAdd.setSelected(OrderUtil.isAddCanClick(goodsBean));
        tvGoodsPrice.setText(String.valueOf(goodsBean.getPrice()));
        // With units "kg" the row shows the price followed by "/kg". With null or empty units the
        // label is hidden and emptied, so a recycled row keeps no stale unit.
        tvUnits.setVisibility(TextUtils.isEmpty(goodsBean.getUnits()) ? View.GONE : View.VISIBLE);
        tvUnits.setText(TextUtils.isEmpty(goodsBean.getUnits()) ? "" : "/" + goodsBean.getUnits());
        ImageUtil.loadImageByStringRes(goodsBean.getDetails_figure(), imgGoodsLogo);
        //商品数量
        List<ShopCarGoods> carGoods = PreferencesHelper.getInstance().getShopCarGoodsBean(goodsBean.getShop_id());
        llCountLeft.setVisibility(View.INVISIBLE);
        List<ShopCarGoods> curGoodsList = new ArrayList<>();
        // Keeps this shop's cart entries whose goods_id matches the item. Several entries can
        // share one id, and their goods_num values are summed below. For example, 1 and 4 give 5.
        for (int i = 0; i < carGoods.size(); i++) {
            ShopCarGoods shopCarGoods = carGoods.get(i);
            if (shopCarGoods.getGoods_id() == goodsBean.getGoods_id()) {
                curGoodsList.add(shopCarGoods);
            }
        }
        int totalCurGoodsCount = 0;
        for (int j = 0; j < curGoodsList.size(); j++) {
            totalCurGoodsCount = totalCurGoodsCount + curGoodsList.get(j).getGoods_num();
        }
        // A zero total hides the count area with INVISIBLE, so its space is kept and the row does
        // not shift.
        if (totalCurGoodsCount > 0) {
            llCountLeft.setVisibility(View.VISIBLE);
            tvGoodsCount.setText(String.valueOf(totalCurGoodsCount));
        } else {
            llCountLeft.setVisibility(View.INVISIBLE);
            tvGoodsCount.setText(String.valueOf(0));
        }
        //多规格商品时减少按钮为选中状态
        if (!OrderUtil.isSingleSpecGoods(goodsBean)) {
            imgReduce.setSelected(true);
        } else {
            imgReduce.setSelected(false);
        }
    }


    /**
     * Taps are dispatched by the id of the tapped view.
     */
    @OnClick({R.id.img_goods_logo, R.id.img_add, R.id.img_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_goods_logo:
                adapterListener.showGoodsInfo(dataBean);
                break;
            // The reduce tap always reaches the listener, with no check made here.
            case R.id.img_reduce:
                adapterListener.reduceGoodsCount(dataBean);
                break;
            case R.id.img_add:
                // Adding is checked again at tap time. An add tap that OrderUtil.isCanAddGoods
                // rejects is dropped here and never reaches the listener.
                if (OrderUtil.isCanAddGoods(dataBean)) {
                    adapterListener.addGoodsCount(dataBean);
                }
                break;

        }
    }

    /**
     * Replaces the listener without rebinding the row's data.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
