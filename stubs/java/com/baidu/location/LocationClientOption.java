// Stand-in for the Baidu location SDK (not served by any registry here): client options.
package com.baidu.location;

/**
 * The options are accepted as the SDK takes them; the stand-in always reads the device's GPS fix.
 */
public class LocationClientOption {

    public enum LocationMode {
        Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
