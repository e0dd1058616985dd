/*
 * Forwards each location fix to a ResultCallback as three strings in this order: city name,
 * longitude and latitude. Hot-spot messages are ignored.
 */
package com.renvero.main.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class CityLocationListener implements BDLocationListener {
    private ResultCallback callback;

    public CityLocationListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        String cityName = bdLocation.getCity();
        // Coordinates become decimal strings through String.valueOf, so 116.4 becomes "116.4".
        String lon = String.valueOf(bdLocation.getLongitude());
        String lat = String.valueOf(bdLocation.getLatitude());
        callback.onAccept(cityName, lon, lat);
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
}
