/*
 * Describes one shop as shown in lists, with ratings, sales, delivery fees, labels, promotions and
 * location. Server values are read-only except shop_id, and upDow is the only other field with a
 * setter.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop in lists; upDow is the local expanded flag of its promotions.
 */
public class ShopBean implements Serializable {
    private int shop_id;
    private String shop_name;
    private String logo;
    private String mobile;
    private double store_ratings;
    private int sales;
    private int picked_up;
    /**
     * custom is a String here but a double in ShopInfo, so the two beans cannot share code that
     * reads it as a number.
     */
    private String custom;
    private double custom_delivery;
    private int status;
    private String delivery_label;
    private double take_off;
    private int is_hot;
    private int is_new;
    /**
     * tags is one string; nothing here splits it.
     */
    private String tags;
    /**
     * prom starts as an empty list, so a shop without promotions yields no null.
     */
    private List<PromBean> prom = new ArrayList<>();
    private int upDow;
    /**
     * The coordinates are doubles that read 0.0 when unset, so a missing location looks like a
     * point at zero latitude and longitude.
     */
    private double latitude;
    private double longitude;
    private int avg_minute;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public double getStore_ratings() {
        return store_ratings;
    }

    public int getSales() {
        return sales;
    }

    public int getPicked_up() {
        return picked_up;
    }

    public String getCustom() {
        return custom;
    }

    public double getCustom_delivery() {
        return custom_delivery;
    }

    public int getStatus() {
        return status;
    }

    public String getDelivery_label() {
        return delivery_label;
    }

    public double getTake_off() {
        return take_off;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getTags() {
        return tags;
    }

    public List<PromBean> getProm() {
        return prom;
    }

    public int getUpDow() {
        return upDow;
    }

    public void setUpDow(int upDow) {
        this.upDow = upDow;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAvg_minute() {
        return avg_minute;
    }
}
