package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.view.viewholder.ShopGoodsViewHolder;

import java.util.List;

/**
 * In-shop search results. Each row is a ShopGoodsViewHolder, so rows show the cart count and pass
 * +/- and the picture tap to the listener the same way as the shop's goods rows.
 */
public class ShopSearchGoodsAdapter extends MyBaseAdapter<GoodsBean> {

    private AdapterListener adapterListener;

    public ShopSearchGoodsAdapter(Context context, List<GoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopGoodsViewHolder holder;
        // The holder rides in the view's tag, so a recycled row reuses its holder instead of
        // looking its views up again.
        if (convertView == null) {
            holder = new ShopGoodsViewHolder(LayoutInflater.from(getContext()), parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ShopGoodsViewHolder) convertView.getTag();
        }
        // The current listener is passed on every bind. A listener set after rows are shown only
        // reaches a row when getView runs for it again, and a null listener is handed on as is.
        holder.bindData(getContext(), dataList.get(position), adapterListener);
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Adds nothing, so one object can serve both this adapter and the shop's goods rows.
     */
    public interface AdapterListener extends ShopGoodsViewHolder.AdapterListener {
    }
}
