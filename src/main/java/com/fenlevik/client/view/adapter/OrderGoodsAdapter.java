/*
 * Fills each row of an order's goods list from a ShopCarGoods entry. The ShopGoodsData catalog
 * given at construction supplies the goods' title, base price and picture, and the prices of the
 * chosen spec items. getView reuses the ViewHolder kept in a row's tag, finds the goods by id,
 * adds up the spec surcharges, and writes the name, spec names, count and unit price. A listener
 * can be stored through setItemListener.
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
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.Tools;

import java.util.List;

public class OrderGoodsAdapter extends MyBaseAdapter<ShopCarGoods> {

    private HomeItemListener itemListener;
    /**
     * Catalog searched by id on every getView call; it must hold both a goods list and an item
     * list, because getView calls size() on each.
     */
    private ShopGoodsData shopGoodsData;

    public OrderGoodsAdapter(Context context, List<ShopCarGoods> dataList, ShopGoodsData shopGoodsData) {
        super(context, dataList);
        this.shopGoodsData = shopGoodsData;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder kept in the view tag, while a recycled row hands
        // back that holder, so the views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_goods_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopCarGoods bean = dataList.get(position);
        GoodsBean goodsBean = null;
        // Linear scan with no break, so if several goods share the id the last one wins; with no
        // match goodsBean stays null.
        for (int i = 0;i<shopGoodsData.getGoods().size();i++){
            if(bean.getGoods_id()==shopGoodsData.getGoods().get(i).getGoods_id()){
                goodsBean = shopGoodsData.getGoods().get(i);
            }
        }

        // 累加所选规格项的加价
        double prise = 0.00;
        // Every spec id is summed on each match, so a duplicated item id in either list adds its
        // price twice. Example: base 12.5 with specs 2.0 and 1.5 shows "¥ 16.00".
        for(int i=0;i<bean.getItem_id_list().size();i++){
            int itemid = bean.getItem_id_list().get(i);
            for(int j=0;j<shopGoodsData.getItem().size();j++){
                if(itemid==shopGoodsData.getItem().get(j).getItem_id()){
                    prise = prise+shopGoodsData.getItem().get(j).getPrice();
                }
            }
        }
        // With no matching goods nothing is written, and a recycled row keeps the text and image
        // it showed before.
        if (null != goodsBean) {
            viewHolder.tvFoodName.setText(goodsBean.getTitle());
            viewHolder.tvFoodLabel.setText(bean.getItemNames());
            // Shows the quantity as, for example, "X3" for three units.
            viewHolder.tvFoodCount.setText("X" + bean.getGoods_num());
            // The price is base plus spec surcharges for one unit, not multiplied by
            // getGoods_num(), rounded to cents.
            viewHolder.tvGoodsPrice.setText("¥ " + Tools.transDoubleTo2F(goodsBean.getPrice()+prise));
            ImageUtil.loadImageByStringRes(goodsBean.getDetails_figure(), viewHolder.imgGoods);
        }
        return convertView;
    }


    /**
     * 设置Item的监听
     *
     * @param homeItemListener homeItemListener
     */
    public void setItemListener(HomeItemListener homeItemListener) {
        this.itemListener = homeItemListener;
    }

    /**
     * 首页的处理事件的接口方法
     */
    public interface HomeItemListener {
        void itemClick(int position);
    }


    /**
     * Fields are package-private so that the binding class in this package can assign them.
     */
    class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_label)
        TextView tvFoodLabel;
        @BindView(R.id.tv_food_count)
        TextView tvFoodCount;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        public ViewHolder(View view) {
            // Fills the annotated fields from view through the matching ViewHolder binding; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
