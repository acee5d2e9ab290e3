package com.fenlevik.client.mode.bean;

/**
 * An order row; spec_key joins the item ids with "_".
 */
public class GoodsRowBean {
    private int goods_id;
    private int goods_num;
    /**
     * Item ids 3 and 7 give "3_7", the same form as ShopCarGoods.item_ids.
     */
    private String spec_key;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }
}
