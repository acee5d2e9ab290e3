/*
 * A recommended goods item with title, price, image string and its shop id, read-only; it carries
 * no goods id of its own.
 */
package com.fenlevik.client.mode.bean;

/**
 * A goods item recommended after payment.
 */
public class RecommendGoodsBean {
    private String title;
    private double price;
    private String details_figure;
    private int shop_id;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getDetails_figure() {
        return details_figure;
    }

    public int getShop_id() {
        return shop_id;
    }
}
