// Stand-in for the Baidu location SDK's BDLocation (the SDK is not served): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;

    int locType = TypeGpsLocation;
    double latitude;
    double longitude;
    float radius;
    String city;
    String province;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
