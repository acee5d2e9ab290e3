/*
 * Lists the goods found by a search, showing the title, price, picture and a sales-and-likes line
 * for each SearchGoodsBean. Rows are recycled through a ViewHolder kept in the view tag. A tap on
 * any row hands the single ShopBean set through setShopBean to the AdapterListener, so
 * setAdapterListener must be called before any row can be tapped.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.SearchGoodsBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.view.customview.RoundImageView;

import java.util.List;

public class SearchGoodsAdapter extends MyBaseAdapter<SearchGoodsBean> {

    /**
     * Read without a null check when a row is tapped.
     */
    private AdapterListener adapterListener;


    /**
     * One shop shared by every row; it is null until setShopBean is called.
     */
    private ShopBean shopBean;

    public SearchGoodsAdapter(Context context, List<SearchGoodsBean> dataList) {
        super(context, dataList);
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    /**
     * Only defers to the base class and does no extra work here.
     */
    @Override
    public void setChangeCount(boolean isIncrease, int position) {
        super.setChangeCount(isIncrease, position);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_search_goods_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchGoodsBean searchGoodsBean = dataList.get(position);
        viewHolder.tvGoodsName.setText(searchGoodsBean.getTitle());
        viewHolder.tvGoodsPrice.setText("¥" + searchGoodsBean.getPrice());
        ImageUtil.loadImageByStringRes(searchGoodsBean.getDetails_figure(), viewHolder.imgShopLogo);

        // Example: sold 20 and praise 5 give "销量20  |  赞5", which is sales followed by likes.
        viewHolder.tvSaleAndSaleCount.setText("销量" + searchGoodsBean.getSold_num() + "  |  赞" + searchGoodsBean.getPraise());

        // The lambda reads both fields at tap time, so a later setShopBean or setAdapterListener
        // call also applies to rows already bound.
        convertView.setOnClickListener(v -> adapterListener.itemClick(shopBean));
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        /**
         * The parameter is the shared shop, not the tapped goods.
         */
        void itemClick(ShopBean shopBean);
    }


    /**
     * Package-private fields let the binding class fill them.
     */
    class ViewHolder {
        @BindView(R.id.img_shop_logo)
        RoundImageView imgShopLogo;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_sale_and_sale_count)
        TextView tvSaleAndSaleCount;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
