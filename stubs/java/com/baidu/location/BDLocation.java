// Stand-in for the Baidu location SDK (not served by any registry here): one location result.
package com.baidu.location;

/**
 * A GPS fix (TypeGpsLocation), or without one TypeCriteriaException with the SDK's
 * Double.MIN_VALUE coordinates. Address parts are "" when unknown.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String district = "";
    String street = "";
    String streetNumber = "";

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
