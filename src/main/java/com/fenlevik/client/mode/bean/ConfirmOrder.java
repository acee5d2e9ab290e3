package com.fenlevik.client.mode.bean;

/**
 * Reply of confirmOrder: the shop with the delivery fee for the address.
 */
public class ConfirmOrder {
    /**
     * Only the shop is read; its delivery fee depends on the address_id sent.
     */
    private ShopBean shop;

    public ShopBean getShop() {
        return shop;
    }
}
