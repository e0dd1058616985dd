/*
 * Stand-in for the location service's location result: latitude, longitude and the city name
 * (null when no address was asked for or found).
 */
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
