package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** The id this install reports as its device: ANDROID_ID, or a random id kept in the app's settings. */
public final class DeviceUtils {
    private static String deviceId;

    private DeviceUtils() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
                id = prefs.getString("id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("id", id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    /** The id used when the phone's own id (IMEI) can't be read. */
    public static String getSecondaryDeviceId(Context context) {
        return getDeviceId(context);
    }
}
