/*
 * A goods item from a search, holding title, price, image string, sales and praise counts; it
 * carries no goods or shop id.
 */
package com.fenlevik.client.mode.bean;

/**
 * A goods item found by search.
 */
public class SearchGoodsBean {
    private String title;
    private double price;
    private String details_figure;
    private int sold_num;
    private int praise;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getDetails_figure() {
        return details_figure;
    }

    public int getSold_num() {
        return sold_num;
    }

    public int getPraise() {
        return praise;
    }
}
