package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A banner: image url and link (empty = no link).
 */
public class BannerBean implements Serializable {
    private String ad_code;
    /**
     * Check for empty as well as null before treating it as a link.
     */
    private String ad_link;

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_link() {
        return ad_link;
    }
}
