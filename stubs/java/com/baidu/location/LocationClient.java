// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served). It has no positioning:
// once started it reports, on its own thread, the position set by the Java system property
// goku.location ("lat,lng"; default 35.6812,139.7671, Tokyo station, near the stub server's shops) to
// its listeners as a GPS fix, again every scan span (at least 1000 ms) until stopped.
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "goku.location";
    static final String DEFAULT_LOCATION = "35.6812,139.7671";

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile Thread worker;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    BDLocation location = read();
                    for (BDAbstractLocationListener listener : listeners) {
                        listener.onReceiveLocation(location);
                    }
                    if (option.scanSpan < 1000) {
                        break;
                    }
                    try {
                        Thread.sleep(option.scanSpan);
                    } catch (InterruptedException e) {
                        break;
                    }
                } while (worker == Thread.currentThread());
            }
        }, "location-client");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stop() {
        Thread running = worker;
        worker = null;
        if (running != null && running != Thread.currentThread()) {
            running.interrupt();
        }
    }

    static BDLocation read() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.radius = 10f;
        return location;
    }
}
