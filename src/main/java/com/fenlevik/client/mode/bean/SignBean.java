package com.fenlevik.client.mode.bean;

/**
 * The Alipay order string.
 */
public class SignBean {
    /**
     * The whole order string as received; do not alter or trim it.
     */
    private String sign;

    public String getSign() {
        return sign;
    }
}
