/*
 * Builds a Baidu LocationClient with address lookup turned on and a CityLocationListener that
 * wraps the caller's callback. start and stop only forward to that client, so results arrive
 * through the listener between those calls.
 */
package com.renvero.main.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the device and reports the city, longitude and latitude to the callback.
 */
public class LocationHelper {
    private LocationClient client;

    public LocationHelper(Context context, ResultCallback callback) {
        client = new LocationClient(context);
        client.registerLocationListener(new CityLocationListener(callback));
        LocationClientOption option = new LocationClientOption();
        // The city name is part of the address, so the address is asked for.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
