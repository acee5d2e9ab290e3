/*
 * Collects the sort and filter values of a shop list request; each constructor presets one field
 * and leaves the rest at null or 0.
 */
package com.fenlevik.client.mode.bean;

/**
 * Sort and filter of a shop list; one sort key at a time, type_id 0 = all types.
 */
public class GetShopParams {
    private String sort;
    private String avg_minute;
    private String sales;
    private String store_ratings;
    private int is_new;
    private int type_id;

    public GetShopParams() {
    }

    public GetShopParams(String sort) {
        this.sort = sort;
    }

    public GetShopParams(int typeId) {
        this.type_id = typeId;
    }

    /**
     * Each setter changes only its own field; none clears another sort key, so a value set earlier
     * stays in the request until it is set again.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setAvg_minute(String avg_minute) {
        this.avg_minute = avg_minute;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setStore_ratings(String store_ratings) {
        this.store_ratings = store_ratings;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
