/*
 * Carries one delivery address and its area as read-only values: there are getters only, so
 * nothing in this code changes a field once it is filled.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A delivery address; address_id 0 means a new one.
 */
public class AddressBean implements Serializable {
    private int address_id;
    private int is_default;
    private String address_prefix;
    private String consignee;
    private String mobile;
    private int delivery_id;
    private String building;
    private String floor;
    private String address;
    /**
     * Because the class is Serializable, this field's type must be too; AreaBean is, so
     * serializing an address does not fail on it.
     */
    private AreaBean area;

    public int getAddress_id() {
        return address_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getAddress_prefix() {
        return address_prefix;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public int getDelivery_id() {
        return delivery_id;
    }

    public String getBuilding() {
        return building;
    }

    public String getFloor() {
        return floor;
    }

    public String getAddress() {
        return address;
    }

    public AreaBean getArea() {
        return area;
    }
}
