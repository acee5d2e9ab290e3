package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A campus (type 0) or other area; process_date is the delivery time in minutes.
 */
public class AreaBean implements Serializable {
    private int area_id;
    private String address;
    private int type;
    /**
     * In minutes, so 90 reads as an hour and a half.
     */
    private int process_date;

    public int getArea_id() {
        return area_id;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public int getProcess_date() {
        return process_date;
    }
}
