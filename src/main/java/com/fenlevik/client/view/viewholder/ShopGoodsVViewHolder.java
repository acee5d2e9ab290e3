/*
 * Shows one goods item of a shop and sends taps on its logo, reduce and add views to an
 * AdapterListener. bindData fills the name, intro, price, sales line and image from a GoodsBean.
 * It then reads the shop's saved cart from PreferencesHelper to show how many of this item are
 * already in it, and the count area stays hidden when that total is zero. onViewClicked passes the
 * inherited dataBean to the listener. That listener is set by bindData or setAdapterListener, so
 * one of them must run before the first tap.
 */
package com.fenlevik.client.view.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.fenlevik.client.mode.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ShopGoodsVViewHolder extends BaseViewHolder<GoodsBean> {
    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_sale_goods_comment)
    TextView tvSaleGoodsComment;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_count_left)
    LinearLayout llCountLeft;
    /**
     * Receives the three tap callbacks. onViewClicked calls it with no null check.
     */
    private AdapterListener adapterListener;

    /**
     * Cart actions reported by the row. Each callback gets the bean that the tapped row was bound
     * with.
     */
    public interface AdapterListener {
        void addGoodsCount(GoodsBean goodsBean);

        void reduceGoodsCount(GoodsBean goodsBean);

        void showGoodsInfo(GoodsBean goodsBean);
    }

    public ShopGoodsVViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(R.layout.adapter_shop_goods_v_layout, inflater, parent);
    }

    /**
     * Binds one item. The listener replaces any earlier one, so a recycled holder reports to
     * whichever adapter bound it last.
     */
    public void bindData(Context context, GoodsBean goodsBean, AdapterListener adapterListener) {
        superData(context, goodsBean);
        this.adapterListener = adapterListener;
        tvGoodsName.setText(goodsBean.getTitle());
        tvGoodsIntro.setText(goodsBean.getIntro());
        tvGoodsPrice.setText("¥" + goodsBean.getPrice());
        ImageUtil.getInstance().loadDefault(goodsBean.getDetails_figure(), imgGoodsLogo);
        // Builds the sales line. For example, 120 sold and a favorable value of 98 gives "销量：120 |
        // 好评率98%".
        tvSaleGoodsComment.setText("销量：" + goodsBean.getSold_num() + " | 好评率" + goodsBean.getFavorable() + "%");
        // Cart entries are read for this item's shop only. The loop below keeps those whose
        // goods_id equals this item's.
        List<ShopCarGoods> carGoods = PreferencesHelper.getInstance().getShopCarGoodsBean(goodsBean.getShop_id());
        llCountLeft.setVisibility(View.INVISIBLE);
        List<ShopCarGoods> curGoodsList = new ArrayList<>();
        for (int i = 0; i < carGoods.size(); i++) {
            ShopCarGoods shopCarGoods = carGoods.get(i);
            if (shopCarGoods.getGoods_id() == goodsBean.getGoods_id()) {
                curGoodsList.add(shopCarGoods);
            }
        }

        // Several cart entries can share one goods_id, so their goods_num values are summed. For
        // example, entries of 2 and 3 give a total of 5.
        int totalCurGoodsCount = 0;
        for (int j = 0; j < curGoodsList.size(); j++) {
            totalCurGoodsCount = totalCurGoodsCount + curGoodsList.get(j).getGoods_num();
        }
        // A zero total uses INVISIBLE rather than GONE. The count area keeps its space, so the row
        // does not shift when the first unit is added.
        if (totalCurGoodsCount > 0) {
            llCountLeft.setVisibility(View.VISIBLE);
            tvGoodsCount.setText(String.valueOf(totalCurGoodsCount));
        } else {
            llCountLeft.setVisibility(View.INVISIBLE);
            tvGoodsCount.setText(String.valueOf(0));
        }

        // The reduce view is drawn selected whenever the item has any entries in getItme_for_spec.
        // An empty list clears the selected state.
        if (goodsBean.getItme_for_spec().size() > 0) {
            imgReduce.setSelected(true);
        } else {
            imgReduce.setSelected(false);
        }
    }


    /**
     * One handler serves all three ids. The switch picks the callback from the id of the tapped
     * view.
     */
    @OnClick({R.id.img_goods_logo, R.id.img_add, R.id.img_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_goods_logo:
                adapterListener.showGoodsInfo(dataBean);
                break;
            case R.id.img_reduce:
                adapterListener.reduceGoodsCount(dataBean);
                break;
            case R.id.img_add:
                adapterListener.addGoodsCount(dataBean);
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
