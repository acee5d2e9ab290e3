/*
 * Describes one shop in full: header data, recommended goods, goods by category, promotions, fees,
 * contact, type, opening slots and counts. Every field is read through a getter only, and it is
 * Serializable, so each field type it holds must be Serializable too.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop with its goods; is_first 0 = the first-order reduction applies.
 */
public class ShopInfo implements Serializable {
    private int shop_id;
    private String shop_name;
    private int sales;
    private int is_collect;
    private int avg_minute;
    private double store_ratings;
    private String logo;
    private String announcement;
    /**
     * recommend_goods, cate, prom and opening_time start as empty lists; identification_photo does
     * not and can be null.
     */
    private List<GoodsBean> recommend_goods = new ArrayList<>();
    private List<GoodsCateBean> cate = new ArrayList<>();
    private List<PromBean> prom = new ArrayList<>();
    /**
     * is_first and status are plain ints with no checks here; an unset value reads as 0, which for
     * is_first is the case where the first-order reduction applies.
     */
    private int is_first;
    private int status;
    private double take_off;
    private double custom_delivery;
    private int picked_up;
    private int packing_charges_type;
    /**
     * custom is a double here but a String in ShopBean, so values cannot be passed between the two
     * without conversion.
     */
    private double custom;
    private String addr;
    private int sell_time;
    private String mobile;
    /**
     * shop_type reuses the home page category class, which is Serializable even though HomeData is
     * not.
     */
    private HomeData.ShopTypeBean shop_type;
    private List<OpeningTime> opening_time = new ArrayList<>();
    /**
     * business_hours is a single string kept alongside opening_time; nothing here builds one from
     * the other.
     */
    private String business_hours;
    private List<String> identification_photo;
    /**
     * all, picture, good and bad are independent ints; nothing here checks that the parts add up
     * to all.
     */
    private int all;
    private int picture;
    private int good;
    private int bad;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getSales() {
        return sales;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getAvg_minute() {
        return avg_minute;
    }

    public double getStore_ratings() {
        return store_ratings;
    }

    public String getLogo() {
        return logo;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<GoodsBean> getRecommend_goods() {
        return recommend_goods;
    }

    public List<GoodsCateBean> getCate() {
        return cate;
    }

    public List<PromBean> getProm() {
        return prom;
    }

    public int getIs_first() {
        return is_first;
    }

    public int getStatus() {
        return status;
    }

    public double getTake_off() {
        return take_off;
    }

    public double getCustom_delivery() {
        return custom_delivery;
    }

    public int getPicked_up() {
        return picked_up;
    }

    public int getPacking_charges_type() {
        return packing_charges_type;
    }

    public double getCustom() {
        return custom;
    }

    public String getAddr() {
        return addr;
    }

    public int getSell_time() {
        return sell_time;
    }

    public String getMobile() {
        return mobile;
    }

    public HomeData.ShopTypeBean getShop_type() {
        return shop_type;
    }

    public List<OpeningTime> getOpening_time() {
        return opening_time;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public List<String> getIdentification_photo() {
        return identification_photo;
    }

    public int getAll() {
        return all;
    }

    public int getPicture() {
        return picture;
    }

    public int getGood() {
        return good;
    }

    public int getBad() {
        return bad;
    }

    /**
     * An opening slot, "09:00:00" to "21:30:00".
     */
    public static class OpeningTime implements Serializable {
        /**
         * Slot times are kept as strings and are not parsed or checked here.
         */
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
