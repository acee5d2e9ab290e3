/*
 * Groups a shop's goods under one category name; the goods list starts empty, so a category
 * without goods yields an empty list.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods category of a shop.
 */
public class GoodsCateBean implements Serializable {
    private String cate_name;
    private List<GoodsBean> goods = new ArrayList<>();

    public String getCate_name() {
        return cate_name;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
