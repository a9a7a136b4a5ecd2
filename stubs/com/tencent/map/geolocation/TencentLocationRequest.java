package com.tencent.map.geolocation;

/**
 * Stand-in for the location vendor's request (see TencentLocationManager). A level above 0 asks
 * for the place's names as well as the fix.
 */
public class TencentLocationRequest {
    int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }
}
