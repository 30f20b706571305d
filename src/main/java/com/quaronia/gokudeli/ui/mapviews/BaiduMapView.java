/*
 * Shows one non-interactive Baidu map marker at the location passed to setLocation, inside a
 * RelativeLayout. The TextureMapView is built on the first setLocation call. Every call then
 * clears the overlays, adds one marker titled with the text from setMarkerText, and centres the
 * map on the point at zoom 18. When the context is a FragmentActivity, the view observes its
 * lifecycle and forwards resume, pause and destroy to the TextureMapView, reporting any throwable
 * to ErrorReporter instead of letting it propagate. Taps on the map go to the registered
 * MarkerView touch listener.
 */
package com.quaronia.gokudeli.ui.mapviews;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.quaronia.gokudeli.R;

import unnamed.ErrorReporter;
import unnamed.LocationProvider;
import unnamed.MarkerView;

public class BaiduMapView extends RelativeLayout implements MarkerView, LifecycleObserver {

    /**
     * Null until the first setLocation call, which creates it and adds it as the only child built
     * here.
     */
    protected TextureMapView mapView;

    /**
     * Taken from mapView when that is created, and reused by every later setLocation call.
     */
    private BaiduMap baiduMap;
    private MarkerView.OnMarkerTouchListener touchListener;
    private LocationProvider.LocationInfo location;
    /**
     * Read only when a marker is built in setLocation, so changing it does not retitle a marker
     * already on the map.
     */
    private String markerText = "";

    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public final void onMapClick(final LatLng latLng) {
            // A map with no touch listener (ShopMapActivity sets none) ignores clicks.
            if (touchListener != null) touchListener.onTouch();
        }

        @Override
        public final boolean onMapPoiClick(final MapPoi mapPoi) {
            return false;
        }

    };

    public BaiduMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lifecycle forwarding is wired up only when the view lives in a FragmentActivity; in any
        // other context the map never receives resume, pause or destroy from this class.
        if (getContext() instanceof FragmentActivity) {
            final Lifecycle lifecycle = ((FragmentActivity) getContext()).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void setOnTouchListener(MarkerView.OnMarkerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void setLocation(LocationProvider.LocationInfo location) {
        this.location = location;

        // The map view is created lazily on the first location update
        if (mapView == null) {
            // All gestures and zoom or scale controls are switched off, so the map is a static
            // picture that only reports clicks.
            BaiduMapOptions options = new BaiduMapOptions();
            options.mapType(BaiduMap.MAP_TYPE_NORMAL)
                    .overlookingGesturesEnabled(false)
                    .rotateGesturesEnabled(false)
                    .scrollGesturesEnabled(false)
                    .scaleControlEnabled(false)
                    .zoomControlsEnabled(false)
                    .zoomGesturesEnabled(false);

            mapView = new TextureMapView(getContext(), options);
            FrameLayout.LayoutParams mapViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            mapView.setLayoutParams(mapViewParams);
            addView(mapView);

            baiduMap = mapView.getMap();
        }

        // location must be non-null, because its latitude and longitude are read here right after
        // it is stored.
        LatLng point = new LatLng(this.location.latitude, this.location.longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_map);

        MarkerOptions markerOptions = new MarkerOptions().title(markerText).position(point).icon(bitmap);
        // Earlier markers are cleared so only the marker at the last location stays on the map.
        baiduMap.clear();
        baiduMap.addOverlay(markerOptions);

        // Zoom 18 is applied on every call, so each update recentres the map on the newest point
        // at the same level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 18);
        baiduMap.setMapStatus(mapStatusUpdate);

        // Setting the listener on every call registers the same listener object again.
        baiduMap.setOnMapClickListener(mapClickListener);
    }

    @Override
    public void setMarkerText(String text) {
        markerText = text;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        // Throwable is caught so that any error from the map view is reported to ErrorReporter
        // rather than crashing the host activity; onPause and onDestroy use the same guard.
        try {
            mapView.onResume();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
        try {
            mapView.onPause();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        try {
            mapView.onDestroy();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
        // Removing the observer after destroy means the activity's lifecycle registry no longer
        // holds or calls this view.
        if (getContext() instanceof FragmentActivity) {
            final Lifecycle lifecycle = ((FragmentActivity) getContext()).getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

}
