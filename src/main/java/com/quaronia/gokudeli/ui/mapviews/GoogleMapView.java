/*
 * Shows a static Google lite-mode map with one marker at the location given to setLocation, framed
 * by fixed margins inside a RelativeLayout. The constructor creates the MapView and calls onCreate
 * on it. If Play services are unavailable, an error message and, when possible, a resolution
 * button are placed inside the MapView instead. Each setLocation call stores the location and
 * requests the map asynchronously with this view as the callback, and onMapReady moves the camera,
 * replaces the marker and routes taps to the MarkerView touch listener. onMapReady also registers
 * the view as a lifecycle observer, after which start, resume, pause, stop and destroy reach the
 * MapView, with throwables sent to ErrorReporter.
 */
package com.quaronia.gokudeli.ui.mapviews;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import unnamed.ErrorReporter;
import unnamed.ErrorResolutionClickListener;
import unnamed.LocationProvider;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.MarkerView;
import unnamed.PlayServicesStrings;
import unnamed.ThreadUtils;

public class GoogleMapView extends RelativeLayout implements OnMapReadyCallback, MarkerView, LifecycleObserver {

    private MapView mapView;
    private MarkerView.OnMarkerTouchListener touchListener;
    /**
     * Read in onMapReady rather than when the map is requested, so if setLocation runs twice
     * before the map is ready, both callbacks place the later point.
     */
    private LocationProvider.LocationInfo location;
    /**
     * Also read in onMapReady, so text set after setLocation but before the map is ready still
     * becomes the marker title.
     */
    private String markerText = "";
    /**
     * A map with no touch listener (ShopMapActivity sets none) ignores clicks.
     */
    private GoogleMap.OnMapClickListener mapClickCallback = new GoogleMap.OnMapClickListener() {
        @Override
        public final void onMapClick(LatLng latLng) {
            if (touchListener != null) touchListener.onTouch();
        }
    };

    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lite mode draws a static map; with the gestures and controls also off, the only
        // interaction left is a tap.
        GoogleMapOptions options = new GoogleMapOptions()
                .compassEnabled(false)
                .rotateGesturesEnabled(false)
                .scrollGesturesEnabled(false)
                .tiltGesturesEnabled(false)
                .zoomControlsEnabled(false)
                .zoomGesturesEnabled(false)
                .liteMode(true);

        mapView = new MapView(context, options);
        FrameLayout.LayoutParams mapViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // Margins are left 20, top 24, right 20 and bottom 48 dp, converted to pixels, so the map
        // does not fill the whole view.
        mapViewParams.setMargins(DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(24.0F),
                DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(48.0F));
        mapView.setLayoutParams(mapViewParams);
        addView(mapView);

        MapView createdMapView = mapView;
        // The map delegate is created with a relaxed thread policy
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // The builder starts from the current policy, and permitAll lifts its checks for this
        // block only; the finally block restores the saved policy even when onCreate or the
        // availability check throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            // null means there is no saved instance state to restore.
            createdMapView.onCreate(null);
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(createdMapView.getContext()) != ConnectionResult.SUCCESS) {
                // No map delegate: show the Play services error text and, if possible, a resolution button
                GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                Context viewContext = createdMapView.getContext();
                int status = availability.isGooglePlayServicesAvailable(viewContext);
                String errorMessage = PlayServicesStrings.getErrorMessage(viewContext, status);
                String buttonText = PlayServicesStrings.getErrorButtonText(viewContext, status);
                LinearLayout layout = new LinearLayout(createdMapView.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                // The error layout becomes a child of the MapView itself, so it appears within the
                // map's margins.
                createdMapView.addView(layout);
                TextView messageView = new TextView(createdMapView.getContext());
                messageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                messageView.setText(errorMessage);
                layout.addView(messageView);
                // A null intent means no resolution can be offered, and then only the message is
                // shown.
                Intent intent = availability.getErrorResolutionIntent(viewContext, status, null);
                if (intent != null) {
                    Button button = new Button(viewContext);
                    button.setId(android.R.id.button1);
                    button.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                    button.setText(buttonText);
                    layout.addView(button);
                    button.setOnClickListener(new ErrorResolutionClickListener(viewContext, intent));
                }
            }
        } finally {
            // Restoring here keeps the permissive policy from leaking to later code on this
            // thread.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public void setOnTouchListener(MarkerView.OnMarkerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void setLocation(LocationProvider.LocationInfo location) {
        this.location = location;
        Logger.error("GoogleMapView", "setLocation " + this.location.latitude + " " + this.location.longitude);
        MapView currentMapView = mapView;
        // The check comes after location is stored, so a call made off the main thread still
        // replaces the stored location before it throws IllegalStateException.
        if (!ThreadUtils.isOnMainThread()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        // Each setLocation call asks for the map again, so onMapReady can run more than once.
        // Each run clears the map and adds one marker.
        currentMapView.getMapAsync(this);
    }

    @Override
    public void setMarkerText(String text) {
        markerText = text;
    }

    /**
     * These handlers run only after onMapReady has registered the observer, so before the first
     * map is ready the MapView gets no start or resume from them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        try {
            mapView.onStart();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        try {
            mapView.onResume();
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
        try {
            mapView.onStop();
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
        if (getContext() instanceof FragmentActivity) {
            final Lifecycle lifecycle = ((FragmentActivity) getContext()).getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public final void onMapReady(final GoogleMap googleMap) {
        Logger.error("GoogleMapView", "onMapReady");

        // The lifecycle registry brings a newly added observer up to the current state, so a
        // resumed activity delivers start and resume at once. Adding the same observer again on
        // later onMapReady runs does not register it a second time.
        if (getContext() instanceof FragmentActivity) {
            final Lifecycle lifecycle = ((FragmentActivity) getContext()).getLifecycle();
            lifecycle.addObserver(this);
        }


        LatLng point = new LatLng(this.location.latitude, this.location.longitude);

        // Zoom 18 is the same level the Baidu view uses for a location.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 18.0F);
        // A failing map call throws RuntimeRemoteException, which ends onMapReady before the
        // marker is added.
        googleMap.moveCamera(cameraUpdate);

        // Clearing before adding keeps exactly one marker, at the newest point.
        googleMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.title(markerText);
        googleMap.addMarker(markerOptions);

        // The same callback object is set on each run, replacing the listener set on the previous
        // run.
        googleMap.setOnMapClickListener(this.mapClickCallback);
    }

}
