/*
 * Holds a latitude and longitude pair fixed at construction; there are no setters and no
 * no-argument constructor.
 */
package com.fenlevik.client.mode.bean;

/**
 * The last device location.
 */
public class MyLocationInfo {
    private double latitude;
    private double longitude;

    public MyLocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
