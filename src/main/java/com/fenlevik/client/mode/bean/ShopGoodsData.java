/*
 * Holds all goods of a shop and a flat list of spec items, both starting empty, so each getter
 * returns a list, not null.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All goods and spec items of a shop.
 */
public class ShopGoodsData implements Serializable {
    private List<GoodsBean> goods = new ArrayList<>();
    private List<GoodsItemBean> item = new ArrayList<>();

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<GoodsItemBean> getItem() {
        return item;
    }
}
