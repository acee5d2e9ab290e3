/*
 * Shows recommended goods in a list. Each row gets the goods title, its price as returned and its
 * picture, and tapping a row opens ShopActivity for that goods' shop. getView recycles rows
 * through the ViewHolder kept in the view tag and sets a fresh click listener on every bind.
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
import com.fenlevik.client.mode.bean.RecommendGoodsBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.view.activity.ShopActivity;

import java.util.List;

/**
 * <p>
 * describe：推荐商品列表
 */

public class RecommendGoodsAdapter extends MyBaseAdapter<RecommendGoodsBean> {

    private HomeItemListener itemListener;

    public RecommendGoodsAdapter(Context context, List<RecommendGoodsBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row inflates and binds its views; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_recommend_goods_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendGoodsBean recommendGoodsBean = dataList.get(position);
        viewHolder.tvFoodName.setText(recommendGoodsBean.getTitle());

        // The price is appended as returned, with no rounding, unlike the two-decimal form in the
        // order goods list.
        viewHolder.tvFoodPrice.setText("¥" + recommendGoodsBean.getPrice());
        ImageUtil.loadImageByStringRes(recommendGoodsBean.getDetails_figure(), viewHolder.imgGoods);

        // Set on every bind so that a recycled row opens the shop of the goods it now shows, not
        // the shop of the goods bound earlier.
        convertView.setOnClickListener(v -> {
            // The ShopBean passed on carries only the shop id.
            ShopBean shopBean = new ShopBean();
            shopBean.setShop_id(recommendGoodsBean.getShop_id());
            SkipUtil.getInstance(getContext()).startNewActivityWithData(ShopActivity.class, shopBean);
            }

        );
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
     * Fields stay package-private so the binding class can write them.
     */
    class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_price)
        TextView tvFoodPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
