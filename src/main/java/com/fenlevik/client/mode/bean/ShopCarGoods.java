/*
 * Holds one cart row: goods, shop, quantity and the chosen spec items as both a joined id string
 * and a list, plus their names. All fields have setters.
 */
package com.fenlevik.client.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A cart row; item_ids joins the spec item ids with "_".
 */
public class ShopCarGoods {
    private int goods_id;
    private int shop_id;
    private int goods_num;
    /**
     * item_ids and item_id_list are set separately and neither setter updates the other; for ids
     * [3, 7] a caller keeps "3_7" in item_ids.
     */
    private String item_ids;
    private List<Integer> item_id_list = new ArrayList<>();
    private String itemNames;

    public ShopCarGoods() {
    }

    /**
     * Leaves shop_id 0, item_ids and itemNames null and item_id_list empty.
     */
    public ShopCarGoods(int goods_id, int goods_num) {
        this.goods_id = goods_id;
        this.goods_num = goods_num;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getItem_ids() {
        return item_ids;
    }

    public void setItem_ids(String item_ids) {
        this.item_ids = item_ids;
    }

    public List<Integer> getItem_id_list() {
        return item_id_list;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setItem_id_list(List<Integer> item_id_list) {
        this.item_id_list = item_id_list;
    }

    public String getItemNames() {
        return itemNames;
    }

    public void setItemNames(String itemNames) {
        this.itemNames = itemNames;
    }
}
