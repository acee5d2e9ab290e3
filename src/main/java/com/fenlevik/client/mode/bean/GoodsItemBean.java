/*
 * One selectable spec item: its id, its label and the extra price it adds, held as a double.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A spec item with its extra price.
 */
public class GoodsItemBean implements Serializable {
    private int item_id;
    private String item;
    private double price;

    public int getItem_id() {
        return item_id;
    }

    public String getItem() {
        return item;
    }

    public double getPrice() {
        return price;
    }
}
