/*
 * Stand-in for the location service's client options: whether the client is to look up the
 * address (the city) of the location it delivers.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
