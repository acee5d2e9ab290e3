// Stand-in for the Baidu location SDK (not served by any registry here): delivers the device's last GPS fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The option is ignored here. The SDK client applies it.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Posts one result to the listeners on the main thread: the platform's last known GPS fix with
     * its address from the platform Geocoder ("" parts without one), or an error result if there
     * is no fix or location access is denied.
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
                    List<Address> found = Geocoder.isPresent()
                            ? new Geocoder(context).getFromLocation(result.latitude, result.longitude, 1) : null;
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        result.district = a.getSubLocality() == null ? "" : a.getSubLocality();
                        result.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                        result.streetNumber = a.getSubThoroughfare() == null ? "" : a.getSubThoroughfare();
                    }
                }
            } catch (SecurityException | IOException ignored) {
                // Without location permission there is no fix; without the geocoder no address.
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(result);
            }
        });
    }

    /** Stops the client: a result not delivered yet reaches no listener. */
    public void stop() {
        // Unlike the SDK, stop also drops the listeners, so a later start reaches none.
        listeners.clear();
    }
}
