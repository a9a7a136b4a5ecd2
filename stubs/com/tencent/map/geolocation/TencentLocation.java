package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the location vendor's fix (see TencentLocationManager): where it is, and the names
 * that Android's Geocoder gave the place.
 */
public class TencentLocation {
    private final Location fix;
    private final Address address;

    TencentLocation(Location fix, Address address) {
        this.fix = fix;
        this.address = address;
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }

    @Override
    public String toString() {
        return "TencentLocation[" + fix.getLatitude() + "," + fix.getLongitude() + " " + getProvince() + " " + getCity() + " "
                + getDistrict() + " " + getStreet() + "]";
    }
}
