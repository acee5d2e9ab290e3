/*
 * Describes one shop promotion by type, threshold, amount, status and title, all read-only.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A shop promotion; type 0 full reduction, 1 gift, 2 first order; status 1 = active.
 */
public class PromBean implements Serializable {
    private int type;
    /**
     * condition and money are unchecked doubles; the type and status codes are plain ints that
     * read 0 when unset.
     */
    private double condition;
    private int status;
    private double money;
    private String title;

    public int getType() {
        return type;
    }

    public double getCondition() {
        return condition;
    }

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }
}
