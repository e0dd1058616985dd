/*
 * Stand-in for the location service's client options: what the client is asked to do; only the
 * address flag changes what the stand-in client delivers.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
