/*
 * Bundles the home page content of one campus: banners, one ad, shop categories, notices and
 * recommended shops, all read-only.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page of a campus.
 */
public class HomeData {
    private List<BannerBean> banner = new ArrayList<>();
    /**
     * ad has no initializer, so it is null when not filled, while every list here starts empty.
     */
    private BannerBean ad;
    private List<ShopTypeBean> shop_type = new ArrayList<>();
    private List<NoticeBean> notice = new ArrayList<>();
    private List<ShopBean> recommend_shop = new ArrayList<>();

    public List<BannerBean> getBanner() {
        return banner;
    }

    public BannerBean getAd() {
        return ad;
    }

    public List<ShopTypeBean> getShop_type() {
        return shop_type;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<ShopBean> getRecommend_shop() {
        return recommend_shop;
    }

    /**
     * A shop category with its icon.
     */
    public static class ShopTypeBean implements Serializable {
        /**
         * HomeData itself is not Serializable, but this nested class is, so a category can be
         * serialized on its own, as ShopInfo does with its shop_type.
         */
        private int type_id;
        private String type_name;
        private String img;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getImg() {
            return img;
        }
    }
}
