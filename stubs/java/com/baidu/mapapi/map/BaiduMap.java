// Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served): keeps the markers, centre and
// zoom that its TextureMapView draws as a placeholder, and passes the view's taps to the click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng center;
    float zoom = 12;
    OnMapClickListener clickListener;
    private final TextureMapView view;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.markersChanged();
        }
    }

    public void clear() {
        markers.clear();
        view.markersChanged();
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** The markers added so far, in order. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
