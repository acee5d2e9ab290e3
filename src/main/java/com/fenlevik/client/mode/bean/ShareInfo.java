package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * Whether to show the red packet page after payment, and its url.
 */
public class ShareInfo implements Serializable {
    private boolean is_alert;
    /**
     * Read alert_url only when is_alert is true.
     */
    private String alert_url;

    public boolean isIs_alert() {
        return is_alert;
    }

    public String getAlert_url() {
        return alert_url;
    }
}
