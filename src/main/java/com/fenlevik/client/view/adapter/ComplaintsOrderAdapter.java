/*
 * Shows orders a user can complain about, each with its shop name, goods summary, and creation
 * time with total. Tapping a row hands its OrderBean to the listener set through
 * setAdapterListener.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;

import java.util.List;

/**
 * Orders that can be complained about; a tap picks the order.
 */
public class ComplaintsOrderAdapter extends MyBaseAdapter<OrderBean> {

    /**
     * Optional. While it is null, row taps do nothing.
     */
    private AdapterListener adapterListener;

    public ComplaintsOrderAdapter(Context context, List<OrderBean> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_complaints_order_layout, parent, false);
        }
        // A null shop shows an empty name. The goods line reuses NewOrderAdapter.getGoodsText, and
        // the info line is the creation time, four spaces, then ¥ and the total.
        OrderBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(bean.getShop() == null ? "" : bean.getShop().getShop_name());
        ((TextView) convertView.findViewById(R.id.tv_goods)).setText(NewOrderAdapter.getGoodsText(bean));
        ((TextView) convertView.findViewById(R.id.tv_order_info)).setText(bean.getCreated_at() + "    ¥" + bean.getTotal_amount());
        // Set again on every bind, so a recycled row reports the order it currently shows.
        convertView.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.selectOrder(bean);
            }
        });
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void selectOrder(OrderBean order);
    }
}
