/*
 * Carries three price totals as doubles, each 0.0 until set.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * Cart totals handed to the order screens.
 */
public class OrderParams implements Serializable {
    private double goodsPrice;
    private double needPayPrice;
    private double reducePrice;

    /**
     * The prices are not linked: setting one never updates another, so a caller must set each
     * total itself.
     */
    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setNeedPayPrice(double needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public double getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(double reducePrice) {
        this.reducePrice = reducePrice;
    }
}
