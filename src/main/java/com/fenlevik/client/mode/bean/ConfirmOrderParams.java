/*
 * Gathers the shop, address and goods rows for a confirmOrder request; it has setters only, so
 * nothing here reads the values back.
 */
package com.fenlevik.client.mode.bean;

import java.util.List;

/**
 * Request of confirmOrder.
 */
public class ConfirmOrderParams {
    private int shop_id;
    private int address_id;
    private List<GoodsRowBean> goods_row;

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setGoods_row(List<GoodsRowBean> goods_row) {
        this.goods_row = goods_row;
    }
}
