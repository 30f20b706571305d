package unnamed;

import android.content.Context;

import com.quaronia.gokudeli.R;

/**
 * Texts GoogleMapView shows in place of the map when Google Play services can't give one.
 */
public final class PlayServicesStrings {

    public static String getErrorMessage(Context context, int status) {
        return context.getString(R.string.app_not_installed, "Google Play services");
    }

    public static String getErrorButtonText(Context context, int status) {
        return context.getString(R.string.ok);
    }
}
