/*
 * One goods row of an order with its quantity, chosen specs and the user's votes; only the votes
 * can be changed.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A goods row of an order; praise/stamp are the user's votes.
 */
public class OrderGoodsBean implements Serializable {
    private int goods_id;
    private int shop_id;
    private int goods_num;
    /**
     * spec_key and spec_key_name are separate strings; nothing here derives the name from the key.
     */
    private String spec_key;
    private String spec_key_name;
    private String goods_name;
    private int praise;
    private int stamp;

    public int getGoods_id() {
        return goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * Setting praise leaves stamp unchanged, and the other way round.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }
}
