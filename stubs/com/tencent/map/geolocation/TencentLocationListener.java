package com.tencent.map.geolocation;

/**
 * Stand-in for the location vendor's listener (see TencentLocationManager).
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
