/*
 * One-shot location lookup on top of the Baidu location SDK. getCurrentLocation builds a provider
 * whose resultCallback stops and releases the client after the first result and passes it to the
 * caller's ReadyCallback. LocationStartTask creates and starts the client on a background thread.
 * Each fix is handled in the background: a valid one is written to preferences (coordinates,
 * accuracy, provider label, and city and province at most every 30 seconds), then the result is
 * posted to the main thread. lastLocateTime is static, so the throttle applies across all lookups.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public final class LocationProvider {
    /**
     * Time of the last city and province save in milliseconds. Starting at 0 means the first valid
     * fix always saves them.
     */
    private static long lastLocateTime = 0L;
    /**
     * Set by LocationStartTask and cleared by the result callback in getCurrentLocation.
     */
    LocationClient client;
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public final void onReceiveLocation(final BDLocation location) {
            // Parsing and preference writes run in the background, and only the callback is sent
            // back to the main thread.
            TaskExecutor.executeInBackground(new Runnable() {
                @Override
                public final void run() {
                    // These zero defaults stay when a fix is rejected, so the caller then gets
                    // latitude 0, longitude 0 and radius 0.
                    double longitude = 0.0D;
                    float radius = 0.0F;
                    double latitude;
                    // A null location, or a fix with any of these three type codes, is treated as
                    // rejected and nothing is saved.
                    if (location != null && location.getLocType() != 63 && location.getLocType() != 62 && location.getLocType() != 167) {
                        Logger.error("LocationDataPrvdr", "onLocation " + location.getLocType());
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        radius = location.getRadius();
                        String geoProvider = getGeoProvider(location.getLocType());
                        // Example: two lookups 10 s apart. The second still saves coordinates,
                        // accuracy and provider, but skips city and province because less than
                        // 30000 ms have passed.
                        if (System.currentTimeMillis() - lastLocateTime > 30000L) {
                            lastLocateTime = System.currentTimeMillis();
                            // Empty names are skipped, so the previously saved city or province is
                            // kept.
                            if (!TextUtils.isEmpty(location.getCity())) {
                                PrefsHelper.putString("user_city", location.getCity());
                            }

                            if (!TextUtils.isEmpty(location.getProvince())) {
                                PrefsHelper.putString("user_province", RegionUtils.normalizeProvince(location.getProvince()));
                            }
                        }

                        Logger.debug("LocationDataPrvdr", "USER_LATITUDE:" + String.valueOf(latitude));
                        Logger.debug("LocationDataPrvdr", "USER_LONGITUDE:" + String.valueOf(longitude));
                        PrefsHelper.putString("latitude", String.valueOf(latitude));
                        PrefsHelper.putString("longitude", String.valueOf(longitude));
                        PrefsHelper.putString("accuracy", String.valueOf(radius));
                        PrefsHelper.putString("geo_provider", String.valueOf(geoProvider));
                    } else {
                        latitude = 0.0D;
                    }

                    // Built in both branches, so a rejected but non-null fix still reaches the
                    // caller with zeros.
                    final LocationInfo info = new LocationInfo();
                    info.radius = radius;
                    info.latitude = latitude;
                    info.longitude = longitude;
                    TaskExecutor.executeOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Only a non-null location reaches the caller, whether valid or
                            // rejected.
                            if (LocationProvider.this.resultCallback != null && location != null) {
                                LocationProvider.this.resultCallback.onLocation(info, 0);
                            }

                        }
                    });
                }
            });
        }
    };
    private LocationProvider.LocationCallback resultCallback = null;

    /**
     * Maps the SDK's location type to the label saved as geo_provider. Types not listed give "".
     */
    static String getGeoProvider(int locType) {
        String geoProvider;
        switch (locType) {
            case 2:
                geoProvider = "same_req";
                break;
            case 3:
                geoProvider = "fast";
                break;
            case 4:
                geoProvider = "fix_cache";
                break;
            case 6:
                geoProvider = "cell";
                break;
            case 7:
                geoProvider = "amap";
                break;
            case 61:
                geoProvider = "gps";
                break;
            case 66:
                geoProvider = "offline";
                break;
            case 161:
                geoProvider = "wifi";
                break;
            default:
                geoProvider = "";
                break;
        }
        return geoProvider;
    }

    private LocationProvider(LocationProvider.LocationCallback callback) {
    }

    /**
     * Creates a fresh provider on each call, so separate lookups do not share a client.
     */
    public static void getCurrentLocation(Context context, final LocationProvider.ReadyCallback callback) {
        AppLogger.log(Log.VERBOSE, "LocationDataPrvdr", "getCurrentLocation");
        final LocationProvider provider = new LocationProvider(null);
        provider.resultCallback = new LocationProvider.LocationCallback() {
            @Override
            public final void onLocation(LocationProvider.LocationInfo info, int errorCode) {
                AppLogger.log(Log.VERBOSE, "LocationDataPrvdr", "stopLocation");
                // Unregistering and stopping ends the repeating scan after the first delivered
                // result. Setting client to null makes a later call skip this cleanup.
                if (provider.client != null) {
                    provider.client.unRegisterLocationListener(provider.locationListener);
                    provider.client.stop();
                    provider.client = null;
                }

                // Runs on the main thread, because onLocation is only called from
                // executeOnMainThread.
                callback.onReady(info);
            }
        };
        AppLogger.log(Log.VERBOSE, "LocationDataPrvdr", "startLocation");
        TaskExecutor.executeInBackground(new LocationStartTask(provider, context));
    }

    /**
     * All fields are zero when no valid fix was obtained.
     */
    public static final class LocationInfo {
        public double latitude;
        public double longitude;
        public float radius;
    }

    public interface LocationCallback {
        /**
         * This class only ever passes 0 as errorCode.
         */
        void onLocation(LocationProvider.LocationInfo info, int errorCode);
    }

    public interface ReadyCallback {
        void onReady(LocationProvider.LocationInfo info);
    }
}
