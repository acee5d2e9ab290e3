package com.fenlevik.client.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A building with its floors in child; a floor carries the delivery_id.
 */
public class AreaDelivery {
    private String build_name;
    private int delivery_id;
    /**
     * Starts empty, so a building sent without child yields an empty list rather than null.
     */
    private List<AreaDelivery> child = new ArrayList<>();

    public String getBuild_name() {
        return build_name;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public List<AreaDelivery> getChild() {
        return child;
    }
}
