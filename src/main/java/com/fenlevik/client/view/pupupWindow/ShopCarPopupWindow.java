/*
 * Shows one shop's cart as a popup. setData reads the cart stored for the shop through
 * PreferencesHelper, prices each entry against shopGoodsData, and applies the shop's promotions.
 * It then fills the list, totals, tip, count badge and submit button. Adapter callbacks and the
 * clear click change the stored cart and rebuild the view by calling setData again through
 * refreshShopCarData. setData must run before setAddress, refreshShopCarData or a submit click,
 * since they read shopInfo, goodsPrice, usedProm and orderParams, which setData fills.
 */
package com.fenlevik.client.view.pupupWindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.OrderParams;
import com.fenlevik.client.mode.bean.PromBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.ShopGoodsData;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.bean.UsedProm;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.PromComparator;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.AddressManagerActivity;
import com.fenlevik.client.view.activity.ConfirmOrderActivity;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.adapter.ShopCarGoodsAdapter;
import com.fenlevik.client.view.dialog.CommonDialog;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ShopCarPopupWindow extends BasePopupWindow implements CommonDialog.DialogClickListener, ShopCarGoodsAdapter.AdapterListener {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.img_shop_car)
    ImageView imgShopCar;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_send_fee)
    TextView tvSendFee;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Null means no delivery address has been chosen. The submit and rl_right clicks both branch
     * on it.
     */
    private AddressBean currentAddress;
    /**
     * Undiscounted cart total from the last setData. The submit click checks it against the shop's
     * take_off minimum.
     */
    private double goodsPrice = 0;

    /**
     * Promotions applied by the last setData. It is rebuilt on each call and passed to the order
     * screen on submit.
     */
    private UsedProm usedProm;
    /**
     * Goods total, reduction and payable amount from the last setData, sent with the order.
     */
    private OrderParams orderParams;
    private ShopInfo shopInfo;
    private ShopGoodsData shopGoodsData;

    public ShopCarPopupWindow(Activity context) {
        super(context);
    }

    /**
     * Rebuilds everything from the last shopInfo and shopGoodsData after the stored cart has
     * changed.
     */
    public void refreshShopCarData() {
        setData(shopInfo, shopGoodsData);
    }

    public void setData(ShopInfo shopInfo, ShopGoodsData shopGoodsData) {
        this.shopInfo = shopInfo;
        this.shopGoodsData = shopGoodsData;

        loading.setEmpty(R.layout.no_shop_car_goods_layout);

        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // A new list and adapter are made on every call. The list is filled only at the end, once
        // prices are known, and then the adapter is notified.
        final List<ShopCarGoods> shopCarGoodsBeanList = new ArrayList<>();
        ShopCarGoodsAdapter goodsAdapter = new ShopCarGoodsAdapter(getActivity(), shopCarGoodsBeanList, shopGoodsData);
        goodsAdapter.setAdapterListener(this);
        lvData.setAdapter(goodsAdapter);

        orderParams = new OrderParams();

        // A null shopInfo is replaced by an empty one, here and in the field that onViewClicked
        // and setAddress read.
        if (shopInfo == null) {
            this.shopInfo = shopInfo = new ShopInfo();
        }

        goodsPrice = 0;
        usedProm = new UsedProm();

        // The stored cart for this shop id supplies the rows and quantities. shopGoodsData
        // supplies only prices.
        List<ShopCarGoods> shopCarGoodsBeans = PreferencesHelper.getInstance().getShopCarGoodsBean(shopInfo.getShop_id());
        Debug.logI("再来一单", "从购物车拿出" + MyGsonUtil.toJson(shopCarGoodsBeans));

        int totalCount = 0;
        for (int i = 0; i < shopCarGoodsBeans.size(); i++) {
            ShopCarGoods beanInShopCar = shopCarGoodsBeans.get(i);
            totalCount += beanInShopCar.getGoods_num();
            // An entry with spec item ids costs quantity × (base goods price + sum of the chosen
            // items' prices). For example, base 10, items 2 and 3, quantity 2 gives 2 × (10 + 5) =
            // 30. A goods id with no match keeps the base at 0, while spec prices still add.
            if (beanInShopCar.getItem_id_list().size() > 0) {
                double perGoodsPrice = 0;
                for (int j = 0; j < shopGoodsData.getGoods().size(); j++) {
                    GoodsBean goodsBean = shopGoodsData.getGoods().get(j);
                    if ((beanInShopCar.getGoods_id() == goodsBean.getGoods_id())) {
                        perGoodsPrice = goodsBean.getPrice();
                    }
                }

                double perSpecPrice = 0;
                for (int s = 0; s < beanInShopCar.getItem_id_list().size(); s++) {
                    int itemId = beanInShopCar.getItem_id_list().get(s);       //购物车中存储的规格itemID
                    for (int p = 0; p < shopGoodsData.getItem().size(); p++) {
                        if ((itemId == shopGoodsData.getItem().get(p).getItem_id())) {
                            perSpecPrice += shopGoodsData.getItem().get(p).getPrice();
                        }
                    }
                }

                goodsPrice += beanInShopCar.getGoods_num() * (perGoodsPrice + perSpecPrice);
            } else {
                // A plain entry adds quantity × price for each goods record with the same id. An
                // unmatched entry adds nothing to the price but still counts in totalCount.
                for (int k = 0; k < shopGoodsData.getGoods().size(); k++) {
                    GoodsBean goodsBean = shopGoodsData.getGoods().get(k);
                    if ((beanInShopCar.getGoods_id() == goodsBean.getGoods_id())) {     //在购物车中查到了这个有效的商品
                        goodsPrice += beanInShopCar.getGoods_num() * goodsBean.getPrice();
                    }
                }
            }
        }

        double reducePrice = 0;

        // Type 0 (full reduction) becomes a candidate when goodsPrice is at least its condition
        // and its status is 1. Type 2 (first order) sets reducePrice outright when is_first is 0.
        // Type 1 (gift) applies when goodsPrice is strictly above its condition, and a later
        // matching gift replaces an earlier one.
        if (shopInfo.getProm().size() > 0) {
            List<PromBean> promBeanList = new ArrayList<>();
            for (int i = 0; i < shopInfo.getProm().size(); i++) {
                PromBean promBean = shopInfo.getProm().get(i);

                if (promBean.getType() == 0) {            //满减
                    if (goodsPrice >= promBean.getCondition()) {
                        if ((promBean.getStatus() == 1)) {      //有效的活动
                            promBeanList.add(promBean);
                        }
                    }
                } else if (promBean.getType() == 2) {      //首单减免
                    if (shopInfo.getIs_first() == 0) {
                        reducePrice = promBean.getMoney();
                        usedProm.setSdPromBean(promBean);
                    }
                } else if (promBean.getType() == 1) {      //赠品

                    if (goodsPrice > promBean.getCondition()) {      //有效
                        //满的那档的赠品
                        usedProm.setZpPromBean(promBean);
                    }

                }
            }

            // Only the first candidate after sorting with PromComparator is applied, added on top
            // of any first-order amount. Which candidate comes first is decided by that
            // comparator.
            Collections.sort(promBeanList, new PromComparator());

            if (promBeanList.size() > 0) {      //有满减活动
                reducePrice += promBeanList.get(0).getMoney();
                usedProm.setMjPromBean(promBeanList.get(0));
            }

            // The tip appears only for a non-empty cart with a positive reduction. It concatenates
            // the double directly, so 5 reads as 已减5.0元. When the shop has no promotions this
            // block is skipped and the tip keeps its previous visibility.
            if (shopCarGoodsBeans.size() > 0) {
                if (reducePrice > 0) {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("已减" + reducePrice + "元");

                } else {
                    tvTip.setVisibility(View.GONE);
                }
            } else {
                tvTip.setVisibility(View.GONE);
            }



        }

        // Clamped at zero. Goods of 8 with a reduction of 10 give 0.00 payable, while the
        // struck-through original still shows 8.00.
        double finalPrice = goodsPrice - reducePrice;
        finalPrice = finalPrice < 0 ? 0.00 : finalPrice;
        tvNowPrice.setText("¥" + Tools.transDoubleTo2F(finalPrice));
        tvOldPrice.setText("¥" + Tools.transDoubleTo2F(goodsPrice));
        if( goodsPrice > 0) {
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        orderParams.setGoodsPrice(goodsPrice);
        orderParams.setNeedPayPrice(finalPrice);
        orderParams.setReducePrice(reducePrice);

        // The badge count and the cart icon's selected state follow whether the stored cart has
        // entries, not whether any entry was priced.
        if (shopCarGoodsBeans.size() > 0) {
            loading.showContent();
            tvGoodsCount.setText(String.valueOf(totalCount));
            tvGoodsCount.setVisibility(View.VISIBLE);
            imgShopCar.setSelected(true);

        } else {
            loading.showEmpty();
            tvGoodsCount.setVisibility(View.GONE);
            imgShopCar.setSelected(false);
        }

        shopCarGoodsBeanList.clear();
        shopCarGoodsBeanList.addAll(shopCarGoodsBeans);
        goodsAdapter.notifyDataSetChanged();

        // The button is enabled only for status 1 and when the undiscounted goodsPrice reaches
        // take_off. For example, take_off 20 with goods 18 shows 满20.0元起送.
        if (shopInfo.getStatus() == 1) {
            if (goodsPrice >= shopInfo.getTake_off()) {
                tvSubmit.setSelected(true);
                tvSubmit.setText("立即下单");
            } else {
                tvSubmit.setSelected(false);
                tvSubmit.setText("满" + shopInfo.getTake_off() + "元起送");
            }
        } else {
            tvSubmit.setSelected(false);
            tvSubmit.setText("店铺休息");
        }

    }

    /**
     * Reads shopInfo's delivery fee when an address is given, so setData must have set shopInfo
     * first.
     */
    public void setAddress(AddressBean addressBean) {
        currentAddress = addressBean;
        if (currentAddress == null) {
            tvSendFee.setText(R.string.please_set_address);
        } else {
            tvSendFee.setText("配送费：¥" + Tools.transDoubleTo2F(shopInfo.getCustom_delivery()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.popupwindow_shop_car;
    }

    /**
     * The cart icon slides the panel out and dismisses it. Submit checks, in order: shop closed
     * (status 0), below the take_off minimum, empty stored cart, then missing address. Only after
     * all four checks pass does it start ConfirmOrderActivity, whose result returns to the host
     * activity under request code 2.
     */
    @OnClick({R.id.img_shop_car, R.id.tv_submit, R.id.tv_clear_shop_car, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_shop_car:
                animationHide();
                break;
            case R.id.tv_submit:            //下单

                if (shopInfo.getStatus() == 0) {
                    Tools.ShowInfo("店铺休息不能下单哦");
                    return;
                }

                if (goodsPrice < shopInfo.getTake_off()) {
                    Tools.ShowInfo("亲店铺要满" + shopInfo.getTake_off() + "元才能下单哦");
                    return;
                }

                List<ShopCarGoods> list = PreferencesHelper.getInstance().getShopCarGoodsBean(shopInfo.getShop_id());
                if (list.size() < 1) {
                    Tools.ShowInfo("请选择要购买的商品");
                    return;
                }

                if (currentAddress == null) {
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setTitle("您还没有设置收货地址，是否进行设置");
                    dialog.setDialogClickListener(this);
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("data_key1", shopInfo);
                    intent.putExtra("data_key2", currentAddress);
                    intent.putExtra("data_key3", usedProm);
                    intent.putExtra("data_key4", orderParams);
                    intent.putExtra("data_key5", shopGoodsData);
                    getActivity().startActivityForResult(intent, 2);
                }
                break;
            // Clears the stored cart for this shop, rebuilds the view through setData, and
            // broadcasts the count change.
            case R.id.tv_clear_shop_car:            //清空购物车
                PreferencesHelper.getInstance().clearShopCarData(shopInfo.getShop_id());
                refreshShopCarData();
                refreshGoodsCount();
                loading.showEmpty();
                break;
            // Acts only while no address is set. A logged-in user opens the address manager in
            // choose mode under request code 1, and anyone else is sent to the login screen.
            case R.id.rl_right:
                if (currentAddress == null) {
                    if (PreferencesHelper.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                        intent.putExtra("data_key1", "choose_address");
                        getActivity().startActivityForResult(intent, 1);
                    } else {
                        SkipUtil.getInstance(getActivity()).startNewActivity(LoginActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Entries with spec item ids go through the spec-aware store methods, and plain entries go
     * through the plain ones. Afterwards the view is rebuilt from storage and the change is
     * broadcast.
     */
    @Override
    public void addGoodsCount(ShopCarGoods goodsBean) {
        if (goodsBean.getItem_id_list().size() > 0) {       //带规格的
            PreferencesHelper.getInstance().addSpecGoodsBeanInShopCar(goodsBean);
        } else {        //不带规格的
            PreferencesHelper.getInstance().addGoodsBeanToShopCar(goodsBean);
        }
        refreshShopCarData();
        refreshGoodsCount();
    }

    /**
     * Mirrors addGoodsCount for removal. The same spec check picks the store method, then the view
     * is rebuilt and the change is broadcast.
     */
    @Override
    public void reduceGoodsCount(ShopCarGoods goodsBean) {
        if (goodsBean.getItem_id_list().size() > 0) {       //带规格的
            PreferencesHelper.getInstance().reduceSpecGoodsBeanFromShopCar(goodsBean);
        } else {        //不带规格的
            PreferencesHelper.getInstance().reduceGoodsBeanFromShopCar(goodsBean);
        }
        refreshShopCarData();
        refreshGoodsCount();
    }

    /**
     * Posts code 10001 with value true through EventBusUtil after every stored-cart change made
     * here.
     */
    private void refreshGoodsCount() {
        new EventBusUtil<>().post(10001, true);
    }

    /**
     * Dims the host window to half opacity, then slides the panel in.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);//设置屏幕透明度
        animationShow();
    }

    /**
     * Applies the alpha to the host activity's whole window, not just to the popup.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        super.backgroundAlpha(bgAlpha);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Moves llTop from 1000 px down to its resting place over 250 ms.
     */
    private void animationShow() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(llTop, "translationY", 1000, 0).setDuration(250)
        );
        animatorSet.start();
    }

    /**
     * Dismissal is delayed by the same 250 ms as the slide-out, so the popup closes only after the
     * animation has finished.
     */
    private void animationHide() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(llTop, "translationY", 0, 1000).setDuration(250));
        animatorSet.start();
        new Handler().postDelayed(() -> dismiss(), 250);
    }

    /**
     * Confirm on the missing-address dialog. It opens the address manager under the same request
     * code 1 as the rl_right path, without that path's login check.
     */
    @Override
    public void dialogSure() {
        Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
        intent.putExtra("data_key1", "choose_address");
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void dialogSure(Object o) {

    }

    @Override
    public void dialogSure(int type) {

    }

    @Override
    public void dialogSure(Object o, int type) {

    }

    @Override
    public void dialogCancel() {

    }


}
