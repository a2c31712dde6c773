package com.zentedex.generocitymerchant.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * Reports the device location to a listener while started. It uses the framework LocationManager
 * (GPS and network providers), so it needs no Play Services. The caller checks the location
 * permission first.
 */
public class PlayServicesLocationTracker implements LocationListener {

    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 50;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager mLocationManager;
    private final OnLocationChangedListener mListener;

    public PlayServicesLocationTracker(Context context, OnLocationChangedListener listener) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
    }

    /**
     * Starts updates from each provider the device has and delivers the newest last known
     * location at once.
     */
    public void onStart() {
        try {
            List<String> available = mLocationManager.getAllProviders();
            Location latest = null;
            for (String provider : PROVIDERS) {
                if (!available.contains(provider)) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this);
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (latest == null || last.getTime() > latest.getTime())) {
                    latest = last;
                }
            }
            if (latest != null) {
                mListener.onLocationChange(latest);
            }
        } catch (SecurityException e) {
            // The permission was taken away; no updates then.
        }
    }

    public void onStop() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mListener.onLocationChange(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface OnLocationChangedListener {
        void onLocationChange(Location location);
    }
}
