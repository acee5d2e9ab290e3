/*
 * Describes one order with its amounts, times, status codes, shop, rider and goods rows. Only
 * order_id can be changed after filling; everything else is read through getters. The nested
 * delivery-mode and rider classes are also used by OrderInfo, so a change to them affects both
 * beans.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order.
 */
public class OrderBean implements Serializable {
    private int order_id;
    /**
     * The status codes are plain ints with no checks here; an unset code reads as 0.
     */
    private int pay_status;
    private int area_id;
    private int shop_id;
    private String order_sn;
    /**
     * order_amount and total_amount are kept apart and nothing here computes one from the other.
     */
    private double order_amount;
    private double total_amount;
    /**
     * All times are raw strings; none is parsed or compared in this class.
     */
    private String created_at;
    private String pay_time;
    private int order_status;
    private int shipping_status;
    private int delivery_type;
    /**
     * distribution_status, order_ps and shop have no initializer and can be null, whereas
     * order_goods starts as an empty list.
     */
    private DistributionStatus distribution_status;
    private OrderPs order_ps;
    private String rush_time;
    private String confirm_time;
    private ShopBean shop;
    private List<OrderGoodsBean> order_goods = new ArrayList<>();

    public int getOrder_id() {
        return order_id;
    }

    /**
     * The only setter, so a caller can assign the id without touching the rest of the order.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public DistributionStatus getDistribution_status() {
        return distribution_status;
    }

    public OrderPs getOrder_ps() {
        return order_ps;
    }

    public String getRush_time() {
        return rush_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public ShopBean getShop() {
        return shop;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    /**
     * Delivery mode; key 0 = a platform rider, 1 = the shop itself.
     */
    public static class DistributionStatus implements Serializable {
        private int key;

        public int getKey() {
            return key;
        }
    }

    /**
     * The rider.
     */
    public static class OrderPs implements Serializable {
        private String headimgurl;
        private String realname;
        private String mobile;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
