// Stand-in for the Baidu map SDK's BaiduMapOptions (the SDK is not served): options are taken and
// ignored, the placeholder map has no gestures or controls anyway.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions mapType(int mapType) {
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        return this;
    }
}
