/*
 * Holds the details of one order, reusing the nested delivery-mode and rider classes of OrderBean,
 * so its rider and mode read the same way as in an order list.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order details; the shop is order_shop here.
 */
public class OrderInfo implements Serializable {
    private int order_id;
    private List<OrderGoodsBean> order_goods = new ArrayList<>();
    private int delivery_type;
    private OrderBean.DistributionStatus distribution_status;
    private OrderBean.OrderPs order_ps;
    private String rush_time;
    private String confirm_time;
    /**
     * Unlike OrderBean, the shop field here is order_shop, so code switching between the two beans
     * must call getOrder_shop rather than getShop.
     */
    private ShopBean order_shop;

    public int getOrder_id() {
        return order_id;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public OrderBean.DistributionStatus getDistribution_status() {
        return distribution_status;
    }

    public OrderBean.OrderPs getOrder_ps() {
        return order_ps;
    }

    public String getRush_time() {
        return rush_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public ShopBean getOrder_shop() {
        return order_shop;
    }
}
