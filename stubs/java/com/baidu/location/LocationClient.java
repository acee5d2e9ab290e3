// Stand-in for the Baidu location SDK (not served by any registry here): delivers the device's last GPS fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Posts one result to the listeners on the main thread: the platform's last known GPS fix,
     * or an error result if there is none or location access is denied.
     */
    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation result = new BDLocation();
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (fix != null) {
                    result.locType = BDLocation.TypeGpsLocation;
                    result.latitude = fix.getLatitude();
                    result.longitude = fix.getLongitude();
                }
            } catch (SecurityException ignored) {
                // Without location permission there is no fix.
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(result);
            }
        });
    }
}
