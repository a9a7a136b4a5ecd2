package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the location vendor's manager: the vendor's library needs its Android-native code
 * and its server, neither of which runs here. It takes fixes from Android's LocationManager, from
 * every enabled provider, and names the place with Android's Geocoder. A fix is reported with
 * error 0, or 1 when no name could be found for it. A removed listener hears no more fixes, even
 * ones another provider had already queued.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Where the app may not read the location, the listener hears of it through onStatusUpdate.
     */
    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        LocationListener fixes = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                if (listeners.get(listener) == this) {
                    report(request, listener, fix);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, "status changed");
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, fixes, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            listener.onStatusUpdate("location", 0, "permission denied: " + e.getMessage());
            return;
        }
        listeners.put(listener, fixes);
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener fixes = listeners.remove(listener);
        if (fixes != null) {
            locationManager.removeUpdates(fixes);
        }
    }

    private void report(TencentLocationRequest request, TencentLocationListener listener, Location fix) {
        Address address = null;
        if (request.requestLevel > 0) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                address = found == null || found.isEmpty() ? null : found.get(0);
            } catch (Exception e) {
                address = null;
            }
        }
        boolean unnamed = request.requestLevel > 0 && address == null;
        listener.onLocationChanged(new TencentLocation(fix, address), unnamed ? 1 : 0, unnamed ? "no name for this place" : "ok");
    }
}
