/*
 * Background task that creates, configures and starts the location client for a LocationProvider.
 * The provider's listener then receives the fixes.
 */
package unnamed;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

final class LocationStartTask implements Runnable {
    final Context context;
    final LocationProvider locationProvider;

    LocationStartTask(LocationProvider locationProvider, Context context) {
        this.locationProvider = locationProvider;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // The client goes onto the provider before it starts, so the result callback can stop
            // and release it.
            locationProvider.client = new LocationClient(this.context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // Battery-saving mode, a request every 2000 ms and WGS84 coordinates. The repeats stop
            // once the provider's callback stops the client after the first result.
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            option.setScanSpan(2000);
            option.setCoorType("wgs84");
            this.locationProvider.client.registerLocationListener(this.locationProvider.locationListener);
            this.locationProvider.client.setLocOption(option);
            this.locationProvider.client.start();
        } catch (Exception e) {
            // If setup fails, the error is reported and no location is ever delivered, so the
            // caller's ReadyCallback never fires.
            ErrorReporter.report(e);
        }

    }
}
