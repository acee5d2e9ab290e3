/*
 * Gathers the fields of one order submission for submitOrder: the address and shop, the delivery
 * or pickup details, a user note, the payment split, coupon ids and the goods rows. Every scalar
 * field is a String, ids and amounts included, and each field has a setter only. Callers fill it
 * through the setters before it is sent.
 */
package com.fenlevik.client.mode.bean;

import java.util.List;

/**
 * Request of submitOrder; all values as text.
 */
public class SubmitOrderParams {
    private String address_id;
    private String shop_id;
    private String estimated_delivery;
    /**
     * The picked_up fields carry the pickup person's name, mobile and time, each already formatted
     * as text by the caller.
     */
    private String picked_up_name;
    private String picked_up_mobile;
    private String picked_up_time;
    private String delivery_type;
    private String user_note;
    /**
     * Money and point amounts (user_money, integral, pay_money) are text too, so callers must turn
     * numbers into strings before setting them.
     */
    private String user_money;
    private String integral;
    private String pay_money;
    private String pay_code;
    private String cid;
    private String coupon_list_id;
    /**
     * One GoodsRowBean per ordered row; the list is stored as given.
     */
    private List<GoodsRowBean> goods_row;

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setEstimated_delivery(String estimated_delivery) {
        this.estimated_delivery = estimated_delivery;
    }

    public void setPicked_up_name(String picked_up_name) {
        this.picked_up_name = picked_up_name;
    }

    public void setPicked_up_mobile(String picked_up_mobile) {
        this.picked_up_mobile = picked_up_mobile;
    }

    public void setPicked_up_time(String picked_up_time) {
        this.picked_up_time = picked_up_time;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoupon_list_id(String coupon_list_id) {
        this.coupon_list_id = coupon_list_id;
    }

    public void setGoods_row(List<GoodsRowBean> goods_row) {
        this.goods_row = goods_row;
    }
}
