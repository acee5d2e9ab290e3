package com.fenlevik.client.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An hour of the business hours with its minutes.
 */
public class OrderTime {
    private String hour;
    /**
     * One hour's minutes as strings; starts empty when none are given.
     */
    private List<String> minute = new ArrayList<>();

    public String getHour() {
        return hour;
    }

    public List<String> getMinute() {
        return minute;
    }
}
