// Stand-in for the Baidu map SDK's TextureMapView (the SDK is not served): a plain view that draws a
// placeholder map with a dot and the title of each marker around the centre, lists the titles in its
// content description, and reports a tap to BaiduMap's click listener with the point tapped.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TextureMapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tapX = Float.NaN, tapY = Float.NaN;

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(232, 238, 226));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void markersChanged() {
        List<String> titles = new ArrayList<>();
        for (MarkerOptions marker : map.markers) {
            titles.add(marker.title);
        }
        setContentDescription(TextUtils.join("\n", titles));
        invalidate();
    }

    /** Pixels per degree at the map's zoom (256-pixel world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(200, 208, 194));
        for (int x = 0; x < getWidth(); x += 48) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 48) canvas.drawLine(0, y, getWidth(), y, paint);
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * dp);
        for (MarkerOptions marker : map.markers) {
            float x = getWidth() / 2f, y = getHeight() / 2f;
            if (map.center != null && marker.position != null) {
                x += (float) ((marker.position.longitude - map.center.longitude) * scale());
                y -= (float) ((marker.position.latitude - map.center.latitude) * scale());
            }
            paint.setColor(Color.rgb(220, 60, 50));
            canvas.drawCircle(x, y, 8 * dp, paint);
            paint.setColor(Color.BLACK);
            if (marker.title != null) canvas.drawText(marker.title, x + 12 * dp, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tapX = event.getX();
            tapY = event.getY();
            performClick();
        }
        return true;
    }

    /** A click (a tap, or performClick with the centre as the point) goes to the map's click listener. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map.clickListener != null) {
            LatLng c = map.center != null ? map.center : new LatLng(0, 0);
            float dx = Float.isNaN(tapX) ? 0 : tapX - getWidth() / 2f, dy = Float.isNaN(tapY) ? 0 : tapY - getHeight() / 2f;
            map.clickListener.onMapClick(new LatLng(c.latitude - dy / scale(), c.longitude + dx / scale()));
            handled = true;
        }
        tapX = tapY = Float.NaN;
        return handled;
    }
}
