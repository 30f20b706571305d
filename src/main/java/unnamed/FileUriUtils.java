/*
 * Turns a file Uri into a content Uri from the app's FileProvider.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtils {

    private static final String TAG = FileUriUtils.class.getSimpleName();

    /**
     * 将 Uri 转化为 Content Uri
     *
     * @return Content Uri
     */
    public static Uri toContentUri(final Context context, Uri uri) {
        // Only the Uri's path is used, and the authority must match a declared provider, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context,
                "com.quaronia.gokudeli.fileprovider",
                new File(uri.getPath()));
    }
}
