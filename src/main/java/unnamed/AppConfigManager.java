/*
 * Holds app-level configuration hooks, and only fetchLaunchConfig does real work. It requests
 * "Common/Launch" and saves the returned policy page links and customer service list through
 * PrefsHelper. init, onAppForeground and onAppBackground do nothing beyond the calls they contain.
 * AppForegroundMonitor calls the latter two when the app's visibility changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

public class AppConfigManager {
    private static final String logTag = AppConfigManager.class.getSimpleName();

    @WorkerThread
    public static void init(Context context) {
        context.getApplicationContext();
    }

    public static void onAppForeground() {
    }

    public static void onAppBackground() {
    }

    public static void fetchLaunchConfig() {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public final void onComplete(String tag, JSONObject ret) {
                // optInt returns -1 when "code" is missing, so only an explicit 0 counts as
                // success. Any other reply is dropped without a report.
                if (ret.optInt("code", -1) == 0) {
                    // All four values sit under data.config. getJSONObject and getJSONArray throw
                    // when a level is missing, so keys written before the failing step stay saved
                    // and the rest keep their old values. optString stores "" for a missing link.
                    try {
                        JSONObject data = ret.getJSONObject("data");
                        JSONObject config = data.getJSONObject("config");
                        JSONObject h5url = config.getJSONObject("h5_url");
                        PrefsHelper.putString("key_privacy", h5url.optString("privacy"));
                        PrefsHelper.putString("key_service", h5url.optString("serterms"));
                        PrefsHelper.putString("key_use", h5url.optString("useterms"));
                        PrefsHelper.putString("key_phone", config.getJSONArray("customer_service").toString());
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }

            }

            // Network failures are ignored, so the values saved by an earlier launch remain in
            // use.
            @Override
            public final void onError(Throwable ex) {
            }

            @Override
            public final boolean shouldCache() {
                return false;
            }
        };
        AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
        builder.path = "Common/Launch";
        // The listener above runs on a worker thread, so the preference writes happen off the main
        // thread.
        AsyncHttpClient.loadWithRequest(builder.build(), listener).load(false);
    }
}
