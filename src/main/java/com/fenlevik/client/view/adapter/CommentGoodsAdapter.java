/*
 * Lists an order's goods with praise and stamp toggles whose state lives in each OrderGoodsBean,
 * and the caller reads the choices back through getBeanList. A tap flips its own side, zeroes the
 * other side and redraws the whole list.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderGoodsBean;

import java.util.List;

/**
 * Goods of the order being commented. A row's like or dislike is written into its bean (praise or
 * stamp 1, the other 0; a second tap clears it), and getBeanList hands the beans back.
 */
public class CommentGoodsAdapter extends MyBaseAdapter<OrderGoodsBean> {

    public CommentGoodsAdapter(Context context, List<OrderGoodsBean> dataList) {
        super(context, dataList);
    }

    /**
     * Returns the list the adapter was built with, holding the praise and stamp values set by
     * taps.
     */
    public List<OrderGoodsBean> getBeanList() {
        return dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_comment_goods_layout, parent, false);
        }
        OrderGoodsBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(bean.getGoods_name());
        View tvPraise = convertView.findViewById(R.id.tv_praise);
        View tvStamp = convertView.findViewById(R.id.tv_stamp);
        // Selection is read from the bean on every bind, so a recycled row shows its current
        // goods' state.
        tvPraise.setSelected(bean.getPraise() == 1);
        tvStamp.setSelected(bean.getStamp() == 1);
        // The listeners are replaced on every bind, so a recycled row acts on the bean it now
        // shows.
        tvPraise.setOnClickListener(v -> {
            // Example: praise 0 and stamp 1, then a tap on praise gives praise 1 and stamp 0. A
            // second tap gives 0 and 0.
            bean.setPraise(bean.getPraise() == 1 ? 0 : 1);
            bean.setStamp(0);
            notifyDataSetChanged();
        });
        tvStamp.setOnClickListener(v -> {
            bean.setStamp(bean.getStamp() == 1 ? 0 : 1);
            bean.setPraise(0);
            notifyDataSetChanged();
        });
        return convertView;
    }
}
