/*
 * Shows one goods item as a page: title, intro, price, unit, praise and stamp counts, an image
 * carousel, and how many of the item sit in the stored shop car, with minus and plus buttons to
 * change that amount. A GoodsBean goes in through the arguments bundle built by getInStance.
 * initData reads it back into goodsBean, and displayInfo paints every view from it plus the car
 * data read through PreferencesHelper. Each successful car change reruns displayInfo and posts
 * event 10001 with true. Plus on a goods that is not single-spec instead posts the bean as event
 * 10003 and finishes the host activity.
 */
package com.fenlevik.client.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.utils.BannerImageLoader;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义显示商品滑动界面
 */
@SuppressLint("SetTextI18n")
public class GoodsPagerFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_cai_count)
    TextView tvCaiCount;
    @BindView(R.id.ll_count_left)
    LinearLayout llCountLeft;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Set only in initData from the arguments; displayInfo does nothing while it is null.
     */
    private GoodsBean goodsBean;
    @BindView(R.id.tv_units)
    TextView tvUnits;

    /**
     * Builds the page for one item, storing it as a Serializable in the fragment arguments under
     * data_key1.
     */
    public static GoodsPagerFragment getInStance(GoodsBean goodsBean) {
        GoodsPagerFragment fragment = new GoodsPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_key1", goodsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_goods_pager;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (getArguments()!=null){
            // The key must match the one used in getInStance, or this yields null and displayInfo
            // draws nothing.
            goodsBean  = (GoodsBean) getArguments().getSerializable("data_key1");
            displayInfo();
        }

    }

    /**
     * Shared handler for both buttons, reached through the debouncing listeners set up in the
     * generated binding.
     */
    @OnClick({R.id.img_reduce, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_reduce:
                //减号
                if (!OrderUtil.isSingleSpecGoods(goodsBean)) {
                    //多规格商品只能在购物车内删除
                    showInfo("多规格商品只能在购物车内删除");
                } else {
                    // The entry handed to the car for reducing carries only goods id and shop id,
                    // no quantity.
                    ShopCarGoods shopCarGoods = new ShopCarGoods();
                    shopCarGoods.setGoods_id(goodsBean.getGoods_id());
                    shopCarGoods.setShop_id(goodsBean.getShop_id());
                    PreferencesHelper.getInstance().reduceGoodsBeanFromShopCar(shopCarGoods);
                    // Redraw right after the stored car changes so the count badge matches the new
                    // total.
                    displayInfo();
                    //通知购物车更新界面
                    new EventBusUtil<>().post(10001, true);
                }
                break;
            case R.id.img_add:
                //加号
                if (OrderUtil.isCanAddGoods(goodsBean)) {
                    // Multi-spec goods are not written to the car here: the bean goes out as event
                    // 10003 and the page closes instead.
                    if (!OrderUtil.isSingleSpecGoods(goodsBean)) {
                        new EventBusUtil<GoodsBean>().post(10003, goodsBean);
                        //商品界面回退
                        if (getActivity() != null) {
                            // getActivity can be null while the fragment is detached, hence the
                            // check before finishing.
                            getActivity().finish();
                        }
                    } else {
                        //单规格直接add
                        //转换格式
                        ShopCarGoods shopCarGoods = new ShopCarGoods(goodsBean.getGoods_id(), 1);
                        // Single-spec goods go in with a quantity of 1 under their shop, one unit
                        // per tap.
                        shopCarGoods.setShop_id(goodsBean.getShop_id());
                        //添加到购物车
                        PreferencesHelper.getInstance().addGoodsBeanToShopCar(shopCarGoods);
                        displayInfo();
                        //通知购物车更新界面
                        new EventBusUtil<>().post(10001, true);
                    }
                }
                break;
        }
    }


    /**
     * Fills every bound view from goodsBean and the stored car, and is rerun after each car change
     * to refresh the count and button states.
     */
    private void displayInfo() {
        if (goodsBean!=null){
            tvGoodsName.setText(goodsBean.getTitle());
            tvGoodsIntro.setText(goodsBean.getIntro());
            tvGoodsPrice.setText(String.valueOf(goodsBean.getPrice()));
            tvZanCount.setText(goodsBean.getPraise() + "人点赞");
            tvCaiCount.setText(goodsBean.getStamp() + "人踩");
            tvUnits.setText(TextUtils.isEmpty(goodsBean.getUnits()) ? "" : "/" + goodsBean.getUnits());
            //轮播图
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            // The carousel is styled and started before update hands it the image list split out
            // of details_figure.
            banner.setImageLoader(new BannerImageLoader());
            banner.start();
            List<String> goodsPic = ImageUtil.getImgListBySplit(goodsBean.getDetails_figure());
            banner.update(goodsPic);
            //购物车内该商品的数量
            List<ShopCarGoods> shopCarGoodsBean = PreferencesHelper.getInstance().getShopCarGoodsBean(goodsBean.getShop_id());
            // Hidden first; shown again below only when the item has a positive total in this
            // shop's car.
            llCountLeft.setVisibility(View.INVISIBLE);
            List<ShopCarGoods> shopCarGoodsList = new ArrayList<>();
            int goodsCount = 0;
            // One shop's car can hold several entries with the same goods id, so every match is
            // collected and their quantities summed; entries with nums 2 and 3 give a badge of 5.
            for (int i = 0; i < shopCarGoodsBean.size(); i++) {
                ShopCarGoods bean = shopCarGoodsBean.get(i);
                if (bean.getGoods_id() == goodsBean.getGoods_id()) {
                    shopCarGoodsList.add(bean);
                }
            }
            for (int i = 0; i < shopCarGoodsList.size(); i++) {
                ShopCarGoods bean = shopCarGoodsList.get(i);
                goodsCount += bean.getGoods_num();
            }
            // A total of 0 keeps the count group invisible, so it still takes its space, and
            // resets the text to 0.
            if (goodsCount > 0) {
                llCountLeft.setVisibility(View.VISIBLE);
                tvGoodsCount.setText(String.valueOf(goodsCount));
            } else {
                llCountLeft.setVisibility(View.INVISIBLE);
                tvGoodsCount.setText(String.valueOf(0));
            }
            //置灰
            if (!OrderUtil.isSingleSpecGoods(goodsBean)) {
                // Multi-spec goods get the selected state on minus, the greyed look, matching the
                // click rule that they can only be removed inside the car.
                imgReduce.setSelected(true);
            } else {
                imgReduce.setSelected(false);
            }
            // Plus state follows OrderUtil.isAddCanClick alone, separate from the spec check used
            // for minus.
            imgAdd.setSelected(OrderUtil.isAddCanClick(goodsBean));
        }

    }



}
