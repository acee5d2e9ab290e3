/*
 * Shows a product in a popup where the shopper picks spec options and a quantity, then adds that
 * combination to the shopping cart. setData must run first: it fills the header, keeps only spec
 * groups that have items and hands them to ShopCarGoodsSpecAdapter. The adapter calls back
 * selectSpecItem to reprice, and the submit click reads it again. The quantity in goodsCount is
 * checked against the goods stock plus what OrderUtil reports is already in the cart. Submit
 * stores the ShopCarGoods through PreferencesHelper, passes it to the PopupWindowListener and
 * closes.
 */
package com.fenlevik.client.view.pupupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.GoodsItemBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.SpecBody;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.adapter.ShopCarGoodsSpecAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class AddShopCarPopupWindow extends BasePopupWindow implements ShopCarGoodsSpecAdapter.AdapterListener {


    @BindView(R.id.img_goods_logo)
    ImageView imgGoodsLogo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.lv_data)
    ListView lvData;
    /**
     * Quantity being chosen. It starts at 1, the reduce branch never takes it below 1, and calling
     * setData again does not reset it.
     */
    private int goodsCount = 1;
    private GoodsBean goodsBean;
    private ShopCarGoodsSpecAdapter specAdapter;
    private PopupWindowListener popupWindowListener;

    public AddShopCarPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        super.initView();
        // Marks the reduce button as being at its minimum, to match the starting count of 1.
        imgReduce.setSelected(true);
    }

    /**
     * Keeps goodsBean for the click and price handlers, so this has to be called before the popup
     * is used. The price shown here is the base price until a spec is picked.
     */
    public void setData(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        tvGoodsName.setText(goodsBean.getTitle());
        tvGoodsPrice.setText("¥" + goodsBean.getPrice());
        ImageUtil.loadImageByStringRes(goodsBean.getDetails_figure(), imgGoodsLogo);
        // Spec groups with an empty item list are dropped, so the adapter shows only groups that
        // offer a choice.
        List<GoodsBean.ItmeForSpecBean> list = new ArrayList<>();
        for (int i = 0; i < goodsBean.getItme_for_spec().size(); i++) {
            if (goodsBean.getItme_for_spec().get(i).getItem().size() > 0) {
                list.add(goodsBean.getItme_for_spec().get(i));
            }
        }
        specAdapter = new ShopCarGoodsSpecAdapter(getActivity(), list);
        specAdapter.setAdapterListener(this);
        lvData.setAdapter(specAdapter);
    }


    @OnClick({R.id.img_close, R.id.img_reduce, R.id.img_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            // At 1 the count stays put and the reduce button is selected; any other press leaves
            // the add button unselected, since there is room to add again.
            case R.id.img_reduce:
                if (goodsCount > 1) {
                    goodsCount--;
                    imgReduce.setSelected(goodsCount <= 1);
                }else if (goodsCount==1){
                    imgReduce.setSelected(true);
                }
                imgAdd.setSelected(false);
                tvGoodsCount.setText(String.valueOf(goodsCount));
                break;
            case R.id.img_add:
                // A stock of -1 lets the count grow without limit. A stock of 0 refuses every add
                // and marks the add button selected to show that it is blocked.
                if (goodsBean.getStock_num()==-1){
                    goodsCount++;
                    imgAdd.setSelected(false);
                    imgReduce.setSelected(goodsCount <= 1);
                    tvGoodsCount.setText(String.valueOf(goodsCount));
                }else if (goodsBean.getStock_num()==0){
                    Tools.ShowInfo(R.string.goods_no_stockNum);
                    imgAdd.setSelected(true);
                }else if (goodsBean.getStock_num()>0){
                    // Blocks once the cart amount plus the chosen count reaches the stock, so the
                    // count can rise to at most stock minus cart amount. With stock 5 and 2
                    // already in the cart, presses take the count from 1 to 2 to 3, and the next
                    // press is refused because 2 + 3 >= 5.
                    if (OrderUtil.inShopCarGoodsNum(goodsBean)+goodsCount>=goodsBean.getStock_num()){
                        Tools.ShowInfo(R.string.goods_no_stockNum);
                        imgAdd.setSelected(true);
                    }else {
                        goodsCount++;
                        imgAdd.setSelected(false);
                        imgReduce.setSelected(goodsCount <= 1);
                        tvGoodsCount.setText(String.valueOf(goodsCount));
                    }
                }
                break;
            case R.id.tv_submit:
                // Builds the cart entry from the adapter's current selections: item ids joined by
                // underscores, item names each followed by two spaces, and the ids again as a
                // list.
                StringBuilder itemIdsBuilder = new StringBuilder();
                StringBuilder itemNamesBuilder = new StringBuilder();
                List<SpecBody> selectList = specAdapter.getSelectList();
                List<Integer> itemIdList = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Groups of select type 0 need at least one picked item, and an empty one
                    // stops the submit with a prompt. Type 1 groups may be left empty and add only
                    // what was picked.
                    if (selectList.get(i).getSelect_type() == 0) {
                        if (selectList.get(i).getList().size() == 0) {
                            Tools.ShowInfo("请选择商品规格");
                            return;
                        }
                        for (int j = 0; j < selectList.get(i).getList().size(); j++) {
                            itemIdsBuilder.append(selectList.get(i).getList().get(j).getItem_id());
                            itemIdsBuilder.append("_");
                            itemNamesBuilder.append(selectList.get(i).getList().get(j).getItem());
                            itemNamesBuilder.append("  ");
                            itemIdList.add(selectList.get(i).getList().get(j).getItem_id());
                        }
                    } else if (selectList.get(i).getSelect_type() == 1) {
                        for (int j = 0; j < selectList.get(i).getList().size(); j++) {
                            itemIdsBuilder.append(selectList.get(i).getList().get(j).getItem_id());
                            itemIdsBuilder.append("_");
                            itemNamesBuilder.append(selectList.get(i).getList().get(j).getItem());
                            itemNamesBuilder.append("  ");
                            itemIdList.add(selectList.get(i).getList().get(j).getItem_id());
                        }

                    }
                }
                // a stock of -1 means unlimited
                if (goodsBean.getStock_num()!=-1) {
                    if (goodsBean.getStock_num()==0){
                        Tools.ShowInfo(R.string.goods_no_stockNum);
                        return;
                    }
                    // Here the limit is inclusive. With stock 5 and 2 in the cart, a count of 3
                    // passes because 5 is not above 5, while 4 is refused.
                    if (OrderUtil.inShopCarGoodsNum(goodsBean)+goodsCount>goodsBean.getStock_num()) {
                        Tools.ShowInfo(R.string.goods_no_stockNum);
                        return;
                    }
                }

                ShopCarGoods shopCarGoods = new ShopCarGoods();
                shopCarGoods.setShop_id(goodsBean.getShop_id());
                shopCarGoods.setGoods_num(goodsCount);
                shopCarGoods.setGoods_id(goodsBean.getGoods_id());
                // Drops the trailing underscore left by the loop, so ids 3 and 7 give "3_7_" and
                // then "3_7". With no selections the ids stay unset, and the names keep their
                // trailing spaces.
                if (!TextUtils.isEmpty(itemIdsBuilder)) {
                    shopCarGoods.setItem_ids(itemIdsBuilder.toString().substring(0, itemIdsBuilder.toString().lastIndexOf("_")));
                }
                shopCarGoods.setItem_id_list(itemIdList);
                shopCarGoods.setItemNames(itemNamesBuilder.toString());
                // The entry is saved before the listener hears of it. setPopupWindowListener is
                // expected to have been called before submit, since the listener is used here
                // directly.
                PreferencesHelper.getInstance().addSpecGoodsBeanToShopCar(shopCarGoods);
                popupWindowListener.addGoodsToShopCar(shopCarGoods);
                Tools.ShowInfo("已加入购物车");
                dismiss();
                break;
        }
    }

    @Override
    public void selectSpecItem(List<SpecBody> list) {
        double price = 0;
        for (int i = 0; i < list.size(); i++) {
            SpecBody specBody = list.get(i);
            for (int j = 0; j < specBody.getList().size(); j++) {
                price = price + specBody.getList().get(j).getPrice();
            }
        }
        double allPrice = goodsBean.getPrice() + price;
        tvGoodsPrice.setText("¥" + Tools.transDoubleTo2F(allPrice));
    }

    /**
     * Receives the cart entry after submit has saved it.
     */
    public interface PopupWindowListener {
        void addGoodsToShopCar(ShopCarGoods shopCarGoods);
    }

    public void setPopupWindowListener(PopupWindowListener popupWindowListener) {
        this.popupWindowListener = popupWindowListener;
    }


    @Override
    protected int getLayout() {
        return R.layout.popupwindow_add_shop_car;
    }


}
