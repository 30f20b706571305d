/*
 * Shows a shop's address, its straight-line distance from the user's current location, and a map
 * marker at the shop's coordinates. updateCurrentPage runs once the views are bound: it sets the
 * address, asks LocationProvider for the current position through a callback that fills in the
 * distance, and adds a Google map view when Play services are available or a Baidu one otherwise.
 * openRoute hands the shop to MapUtils for navigation. The shop extra must be present, and its
 * latitude and longitude must parse as doubles.
 */
package com.quaronia.gokudeli.shopdetail;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData.ShopBean;
import com.quaronia.gokudeli.ui.mapviews.BaiduMapView;
import com.quaronia.gokudeli.ui.mapviews.GoogleMapView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.LocationProvider;
import unnamed.LocationProvider.LocationInfo;
import unnamed.LocationProvider.ReadyCallback;
import unnamed.MapUtils;
import unnamed.MarkerView;

@EActivity(R.layout.activity_shop_map)
public class ShopMapActivity extends BaseActivity {

    @ViewById
    protected FrameLayout mapContainer;
    @ViewById
    protected TextView addressText;
    @ViewById
    protected TextView distanceText;

    @Extra
    protected ShopBean shop;

    @AfterViews
    protected void updateCurrentPage() {
        addressText.setText(shop.getAddress());
        // Local final copy for the callback, so the callback uses the shop present at this call
        // even if the field is reassigned later.
        final ShopBean shop = this.shop;
        LocationProvider.getCurrentLocation(GoKuApplication.getApplication(), new ReadyCallback() {

            @Override
            public void onReady(LocationInfo info) {
                LatLng start = new LatLng(info.latitude, info.longitude);
                LatLng end = new LatLng(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude()));
                double distance = DistanceUtil.getDistance(start, end);
                String unit = "m";
                // Distances of 1000 m or more switch to kilometres: 2500 m becomes 2.5 km, while
                // 999 m stays 999 m.
                if (distance >= 1000) {
                    distance = distance / 1000;
                    unit = "km";
                }
                distanceText.setText(String.format(getString(R.string.distance_to_me), distance, unit));
            }
        });

        final MarkerView mapView;
        if (MapUtils.isPlayServiceAvailable(this)) {
            mapView = new GoogleMapView(this, null);
        } else {
            mapView = new BaiduMapView(this, null);
        }
        // The cast requires the chosen MarkerView to also be a ViewGroup.
        mapContainer.addView((ViewGroup) mapView);
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.latitude = Double.parseDouble(shop.getLatitude());
        locationInfo.longitude = Double.parseDouble(shop.getLongitude());
        mapView.setMarkerText(shop.getShop_name());
        mapView.setLocation(locationInfo);
    }

    @Click
    protected void openRoute() {
        MapUtils.openMapNavigation(this, shop);
    }
}
