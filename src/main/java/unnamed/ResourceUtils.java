/*
 * Builds android.resource Uris from resource ids by looking up the package, type and entry names
 * of each id.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/** Uris of the app's own resources. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** android.resource://package/type/name of the given resource id. */
    public static Uri getResourceUri(Context context, int resId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(resId))
                .appendPath(context.getResources().getResourceTypeName(resId))
                .appendPath(context.getResources().getResourceEntryName(resId)).build();
    }
}
