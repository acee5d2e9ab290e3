/*
 * Describes one goods item of a shop with price, packing cost, votes, stock and its spec groups;
 * each group lists the spec items a buyer can choose. All fields are read through getters only.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods item of a shop; stock_num -1 = unlimited.
 */
public class GoodsBean implements Serializable {
    private int goods_id;
    private int shop_id;
    private String title;
    /**
     * Prices are doubles, so sums of price, packing_expense and spec item prices can carry binary
     * rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double price;
    private double packing_expense;
    private String intro;
    private int praise;
    private int stamp;
    private String units;
    private String details_figure;
    /**
     * Starts as an empty list, so a goods item without specs returns an empty list rather than
     * null.
     */
    private List<ItmeForSpecBean> itme_for_spec = new ArrayList<>();
    /**
     * stock_num and sold_num are separate counts; nothing here derives one from the other.
     */
    private int stock_num;
    private int sold_num;
    private int favorable;

    public int getGoods_id() {
        return goods_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getPacking_expense() {
        return packing_expense;
    }

    public String getIntro() {
        return intro;
    }

    public int getPraise() {
        return praise;
    }

    public int getStamp() {
        return stamp;
    }

    public String getUnits() {
        return units;
    }

    public String getDetails_figure() {
        return details_figure;
    }

    public List<ItmeForSpecBean> getItme_for_spec() {
        return itme_for_spec;
    }

    public int getStock_num() {
        return stock_num;
    }

    public int getSold_num() {
        return sold_num;
    }

    public int getFavorable() {
        return favorable;
    }

    /**
     * A spec group; select_type 0 = one required, 1 = any.
     */
    public static class ItmeForSpecBean implements Serializable {
        private int spec_id;
        /**
         * select_type is a plain int; nothing here checks that it is 0 or 1.
         */
        private int select_type;
        private String name;
        private List<GoodsItemBean> item = new ArrayList<>();

        public int getSpec_id() {
            return spec_id;
        }

        public int getSelect_type() {
            return select_type;
        }

        public String getName() {
            return name;
        }

        public List<GoodsItemBean> getItem() {
            return item;
        }
    }
}
