package com.fenlevik.client.mode.bean;

/**
 * Reply of submitOrder; pay_status 1 = already paid.
 */
public class PayOrderInfo {
    private int order_id;
    /**
     * 1 means order_id is already paid; check it before starting a payment.
     */
    private int pay_status;

    public int getOrder_id() {
        return order_id;
    }

    public int getPay_status() {
        return pay_status;
    }
}
