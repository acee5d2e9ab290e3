/*
 * Renders each cart entry as a list row. It looks up the product in the shop's goods list for its
 * title, image, base price and whether adding is allowed. It also adds up the prices of the
 * entry's chosen spec items from the shop's item list. Taps on the add and reduce icons go to the
 * listener given to setAdapterListener. An add is forwarded only when OrderUtil.isCanAddGoods
 * accepts the product. When an entry's goods id matches no product, the row's views are not
 * updated.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.GoodsItemBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.ShopGoodsData;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.Tools;

import java.util.List;

public class ShopCarGoodsAdapter extends MyBaseAdapter<ShopCarGoods> {


    /**
     * Stays null until setAdapterListener is called. Rows bound before then get no click handlers
     * until they are bound again.
     */
    private AdapterListener adapterListener;
    /**
     * Lookup source for products and spec items. Its getGoods and getItem lists are read on every
     * bind.
     */
    private ShopGoodsData shopGoodsData;

    public ShopCarGoodsAdapter(Context context, List<ShopCarGoods> dataList, ShopGoodsData shopGoodsData) {
        super(context, dataList);
        this.shopGoodsData = shopGoodsData;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, and its holder is stored in the tag so
            // recycled rows skip the view lookups.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_car_goods_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopCarGoods goods = dataList.get(position);

        Debug.logI("再来一单","购物车："+ MyGsonUtil.toJson(goods));

        GoodsBean bean = null;
        // Linear search with no break, so if several products share the id, the last match wins.
        for (int ii = 0; ii < shopGoodsData.getGoods().size(); ii++) {
            if (goods.getGoods_id() == shopGoodsData.getGoods().get(ii).getGoods_id()) {
                bean = shopGoodsData.getGoods().get(ii);
            }
        }

        double price = 0.0;

        // Each of the entry's item ids adds the price of every matching shop item, and unmatched
        // ids add nothing. For example, ids [3, 5] with item 3 at 2.0 and item 5 at 1.5 give 3.5.
        for (int ii = 0; ii < goods.getItem_id_list().size(); ii++) {
            int itemId = goods.getItem_id_list().get(ii);
            for (int kk = 0; kk < shopGoodsData.getItem().size(); kk++) {
                if (itemId == shopGoodsData.getItem().get(kk).getItem_id()) {
                    price += shopGoodsData.getItem().get(kk).getPrice();
                }
            }
        }

        if (bean != null) {

            viewHolder.tvGoodsName.setText(bean.getTitle());
            viewHolder.tvGoodsGg.setText(goods.getItemNames());
            // The selected state of the add icon mirrors whether adding is currently allowed.
            viewHolder.imgAdd.setSelected(OrderUtil.isAddCanClick(bean));
            viewHolder.tvGoodsCount.setText(String.valueOf(goods.getGoods_num()));
            // Shown price is the base price plus the spec total for a single unit, not multiplied
            // by the count; e.g. base 12.0 with items 2.0 and 1.5 shows ¥15.50.
            viewHolder.tvGoodsPrice.setText("¥" + Tools.transDoubleTo2F(bean.getPrice() + price));
            ImageUtil.loadImageByStringRes(bean.getDetails_figure(), viewHolder.imgGoodsLogo);

            if (adapterListener != null) {
                // Copied into an effectively final local so the lambda can capture it.
                GoodsBean finalBean = bean;
                // Handlers are replaced on every bind, so a recycled row acts on the entry it
                // currently shows.
                viewHolder.imgAdd.setOnClickListener(v -> {
                    if (OrderUtil.isCanAddGoods(finalBean)){
                        adapterListener.addGoodsCount(goods);
                    }
                });
                // Unlike add, reduce is forwarded without any check.
                viewHolder.imgReduce.setOnClickListener(v -> adapterListener.reduceGoodsCount(goods));
            }
        }
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    class ViewHolder {
        @BindView(R.id.img_goods_logo)
        ImageView imgGoodsLogo;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_gg)
        TextView tvGoodsGg;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.img_reduce)
        ImageView imgReduce;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.img_add)
        ImageView imgAdd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
        void addGoodsCount(ShopCarGoods shopCarGoods);

        void reduceGoodsCount(ShopCarGoods shopCarGoods);
    }
}
