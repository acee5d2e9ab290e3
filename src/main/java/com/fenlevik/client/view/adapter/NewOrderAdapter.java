/*
 * Builds order rows with a cached ViewHolder. Each bind fills in the shop, the goods summary and
 * the total, hides all action buttons, and then picks the state text and visible buttons from
 * OrderUtil checks and the status and shipping fields. Every button and the row tap forward the
 * order, or a phone number, to the AdapterListener.
 */
package com.fenlevik.client.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.OrderUtil;

import java.util.List;

/**
 * My orders. Each row shows the state as ComplaintsFragment words it and only the buttons that
 * state offers; every button and the row tap go to the listener.
 */
public class NewOrderAdapter extends MyBaseAdapter<OrderBean> {

    /**
     * Receives every button and row tap. The lambdas read this field only when tapped, so it can
     * be set after the rows are bound.
     */
    private AdapterListener adapterListener;

    public NewOrderAdapter(Context context, List<OrderBean> dataList) {
        super(context, dataList);
    }

    /**
     * "Rice等3件商品" for three items whose first is Rice; empty without goods.
     */
    static String getGoodsText(OrderBean bean) {
        // A null or empty goods list gives "", which lets callers set the text without their own
        // checks.
        if (bean.getOrder_goods() == null || bean.getOrder_goods().size() == 0) return "";
        return bean.getOrder_goods().get(0).getGoods_name() + "等" + bean.getOrder_goods().size() + "件商品";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A holder is created once per inflated row and kept as its tag, so a recycled row skips
        // the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_new_order_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrderBean bean = dataList.get(position);
        // Without a shop, neither the name nor the logo is set in this bind.
        if (bean.getShop() != null) {
            vh.tvShopName.setText(bean.getShop().getShop_name());
            ImageUtil.getInstance().loadDefault(bean.getShop().getLogo(), vh.imgShopLogo, R.drawable.shop_default);
        }
        vh.tvGoods.setText(getGoodsText(bean));
        vh.tvOrderPrice.setText("合计：¥" + bean.getTotal_amount());

        // Every button starts hidden, so only the buttons chosen below show, even on a recycled
        // row.
        for (View button : vh.buttons) {
            button.setVisibility(View.GONE);
        }
        // Stays empty when no branch below matches, for example a paid order whose status is none
        // of those checked.
        String state = "";
        // For an unpaid order, status 3 means cancelled with no buttons. Any other status can be
        // cancelled or paid.
        if (!OrderUtil.isPayedOrder(bean)) {
            if (bean.getOrder_status() == 3) {
                state = "已取消";
            } else {
                state = "订单待支付";
                vh.tvCancel.setVisibility(View.VISIBLE);
                vh.tvPay.setVisibility(View.VISIBLE);
            }
        } else {
            // Every paid order can call the shop. The rider button shows only when order_ps is
            // present.
            vh.tvCallShop.setVisibility(View.VISIBLE);
            if (bean.getOrder_ps() != null) {
                vh.tvCallRider.setVisibility(View.VISIBLE);
            }
            // The checks run in order and the first match wins. Among paid orders, only a new one
            // can still be cancelled.
            if (OrderUtil.isNewOrder(bean)) {
                state = "等待商家接单中";
                vh.tvCancel.setVisibility(View.VISIBLE);
            } else if (OrderUtil.isPickedOrder(bean)) {
                state = "商家出餐中";
            } else if (OrderUtil.isAppearedOrder(bean)) {
                // For an appeared order, the isZqOrder case is checked before rider delivery.
                // Every appeared order gets the confirm button.
                if (OrderUtil.isZqOrder(bean)) {
                    state = "待用户取餐";
                } else if (OrderUtil.isRiderTakeOrder(bean)) {
                    // A shipping_status of 0 is taking the food, 1 is delivering and 2 is done.
                    // Any other value leaves the state empty.
                    if (bean.getShipping_status() == 0) {
                        state = "配送员取餐中";
                    } else if (bean.getShipping_status() == 1) {
                        state = "配送员配送中";
                    } else if (bean.getShipping_status() == 2) {
                        state = "已完成";
                    }
                } else {
                    state = "待配送员接单";
                }
                vh.tvConfirm.setVisibility(View.VISIBLE);
            } else if (bean.getOrder_status() == 3) {
                state = "已取消";
            } else if (OrderUtil.isCompletedOrder(bean)) {
                state = "已完成";
                vh.tvAgain.setVisibility(View.VISIBLE);
                vh.tvComment.setVisibility(View.VISIBLE);
            } else if (bean.getOrder_status() == 5) {
                state = "商家已取消";
            } else if (bean.getOrder_status() == 6) {
                state = "退款中";
            }
        }
        vh.tvOrderState.setText(state);

        // Listeners are set on every button, hidden ones included. A hidden button cannot be
        // tapped, so only the visible ones fire.
        vh.tvCancel.setOnClickListener(v -> adapterListener.cancelOrder(bean));
        vh.tvPay.setOnClickListener(v -> adapterListener.payOrderNow(bean));
        vh.tvConfirm.setOnClickListener(v -> adapterListener.completeOrder(bean));
        vh.tvAgain.setOnClickListener(v -> adapterListener.buyOrderAgain(bean));
        vh.tvComment.setOnClickListener(v -> adapterListener.commentOrderNow(bean));
        // A null shop passes an empty phone string.
        vh.tvCallShop.setOnClickListener(v -> adapterListener.callToSeller(bean.getShop() == null ? "" : bean.getShop().getMobile()));
        // order_ps is read only at tap time, and this button is visible only when order_ps was
        // non-null at bind.
        vh.tvCallRider.setOnClickListener(v -> adapterListener.callToRider(bean.getOrder_ps().getMobile()));
        convertView.setOnClickListener(v -> adapterListener.goOrderDetails(bean));
        return convertView;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void cancelOrder(OrderBean orderBean);

        void payOrderNow(OrderBean orderBean);

        void goOrderDetails(OrderBean orderBean);

        void completeOrder(OrderBean orderBean);

        void buyOrderAgain(OrderBean orderBean);

        void commentOrderNow(OrderBean orderBean);

        void callToSeller(String phone);

        void callToRider(String phone);
    }

    /**
     * Caches one row's views. The buttons array groups the seven action buttons so getView can
     * hide them all in one loop.
     */
    class ViewHolder {
        ImageView imgShopLogo;
        TextView tvShopName, tvOrderState, tvGoods, tvOrderPrice;
        TextView tvCallRider, tvCallShop, tvCancel, tvPay, tvConfirm, tvAgain, tvComment;
        View[] buttons;

        ViewHolder(View view) {
            imgShopLogo = view.findViewById(R.id.img_shop_logo);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvOrderState = view.findViewById(R.id.tv_order_state);
            tvGoods = view.findViewById(R.id.tv_goods);
            tvOrderPrice = view.findViewById(R.id.tv_order_price);
            tvCallRider = view.findViewById(R.id.tv_call_rider);
            tvCallShop = view.findViewById(R.id.tv_call_shop);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvPay = view.findViewById(R.id.tv_pay);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            tvAgain = view.findViewById(R.id.tv_again);
            tvComment = view.findViewById(R.id.tv_comment);
            // The array is used only for hiding, so the order of its entries does not matter.
            buttons = new View[]{tvCallRider, tvCallShop, tvCancel, tvPay, tvConfirm, tvAgain, tvComment};
        }
    }
}
