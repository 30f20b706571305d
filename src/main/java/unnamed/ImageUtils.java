/*
 * Android image helpers. They tint drawables, decode a file into a downsampled Bitmap, and
 * compress a Bitmap to JPEG bytes, lowering quality toward 32 KB. They also turn content and
 * document Uris into file paths and build resource Uris. Two static ConcurrentHashMaps memoize
 * resource Uri strings and drawable ids for the life of the process. The tinting and compression
 * methods report exceptions through ErrorReporter and return null or a partial result instead of
 * throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.UiThread;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import com.quaronia.gokudeli.R;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 画像処理のユーティリティクラス
 * Thread safe implementation.
 * <br>
 * 画像処理のに必要なメソッドを提供する
 */
public final class ImageUtils {
    /**
     * Keyed by drawable resource id and filled by getResourceUri with the android.resource Uri
     * string, so the Resources name lookups run once per id.
     */
    private static final Map<Integer, String> resourceUriCache = new ConcurrentHashMap<>();
    /**
     * Maps a drawable entry name taken from a Uri path to the id found by getIdentifier. A name
     * with no resource is cached as well, with the 0 that getIdentifier returns for it.
     */
    private static final Map<String, Integer> resourceIdCache = new ConcurrentHashMap<>();

    /**
     * Get tinted drawable
     *
     * @param context {@link android.content.Context}
     * @param resId   drawable resource id
     * @param color   target color
     * @return {@link Drawable}, or null if loading failed
     */
    @UiThread
    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = null;
        try {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // drawables loaded from the same resource.
            drawable = context.getResources().getDrawable(resId).mutate();
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given
            // color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            // If loading threw, drawable is still null and null is returned.
            ErrorReporter.report(e);
        }
        return drawable;
    }

    /**
     * Loads a drawable resource.
     *
     * @param context {@link android.content.Context}
     * @param resId   drawable resource id
     * @return {@link Drawable}
     */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }


    /**
     * Drawableをtintする
     *
     * @param drawable   {@link Drawable}
     * @param tintList   {@link android.content.res.ColorStateList}
     * @param tintMode   {@link android.graphics.PorterDuff.Mode}
     * @return tinted {@link Drawable}
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        } else {
            if (tintList != null) {
                Drawable wrappedDrawable = null;
                try {
                    // mutate keeps the tint from reaching other users of the same drawable state,
                    // and the DrawableCompat wrapper carries the tint list and mode.
                    wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTintList(wrappedDrawable, tintList);
                    DrawableCompat.setTintMode(wrappedDrawable, tintMode);
                } catch (Exception e) {
                    // wrappedDrawable stays null if wrap itself threw, so the caller gets null
                    // rather than the input drawable.
                    ErrorReporter.report(e);
                }
                return wrappedDrawable;
            }
            // With no tint list, the input is returned unchanged and not mutated.
            return drawable;
        }
    }

    /**
     * decode bitmap from file path.
     *
     * @param filePath  file path
     * @param reqWidth  reqWidth 最大幅
     * @param reqHeight reqHeight 最大高さ
     * @return {@link Bitmap}
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height;
        int width;
        int inSampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        width = options.outWidth;
        height = options.outHeight;
        Logger.debug("ImageUtils", "width:" + width);
        Logger.debug("ImageUtils", "height:" + height);
        Logger.debug("ImageUtils", "reqWidth:" + reqWidth);
        Logger.debug("ImageUtils", "reqHeight:" + reqHeight);
        // inSampleSize is the larger of the two rounded ratios, so both sides end up near the
        // requested bounds. Example: a 4000x3000 file with a 1000x1000 request gives heightRatio 3
        // and widthRatio 4, so the sample size is 4 and the decoded bitmap is 1000x750. Because of
        // rounding, a ratio of 1.4 becomes 1 and that side stays above the request.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes pixels at the chosen sample size. BitmapFactory returns null if
        // the file cannot be decoded.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Bitmapを圧縮する（32KB以下になるまでJPEG品質を下げる）。使用後のBitmapは常に開放される
     *
     * @param bmp             {@link Bitmap}
     * @param allowedToRecyle 未使用
     * @param quality         未使用（品質は常に90から始まる）
     * @return byte array
     */
    public static byte[] compressBitmap(Bitmap bmp, boolean allowedToRecyle, int quality) {
        float scale = 1.0f;
        // isSmall only stops the scaling step for null or zero-sized bitmaps.
        boolean isSmall = bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0;
        // 幅720・高さ1280の両方を超える場合のみ縮小する
        if (!isSmall && 720 < bmp.getWidth() && 1280 < bmp.getHeight()) {
            // The larger ratio keeps the aspect ratio and brings both sides within 720x1280.
            // Example: 1440x3000 gives max(2.0, 2.34) = 2.34, so the result is 615x1280.
            scale = Math.max(bmp.getWidth() * 1.0f / 720, bmp.getHeight() * 1.0f / 1280);
        }
        if (scale > 1f) {
            int width = (int) (bmp.getWidth() / scale);
            int height = (int) (bmp.getHeight() / scale);
            // From here bmp refers to the scaled copy, and the finally block recycles that copy
            // rather than the bitmap passed in.
            bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
        }
        // The loop subtracts 5 before each attempt, so the first encoding uses quality 90, then
        // 85, down to a last try at 5.
        int jpegQuality = 95;
        Logger.debug("ImageUtils", "bmp is: " + bmp);
        ByteArrayOutputStream baos = null;

        byte[] data = null;
        try {
            int maxBytes = 1024 * 32;
            baos = new ByteArrayOutputStream();
            // Each pass resets the stream and encodes again from the bitmap, so data holds a
            // single JPEG at the current quality. The loop stops once data is 32768 bytes or less,
            // or after quality 5. In that case the returned bytes can still be larger than the
            // limit.
            do {
                jpegQuality = jpegQuality - 5;
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baos);
                data = baos.toByteArray();
            } while ((data.length > maxBytes) && (jpegQuality > 5));
        } catch (Exception e) {
            // A null bmp throws at compress and is reported here, and data stays null.
            ErrorReporter.report(e);
        } finally {
            if (null != baos) {
                try {
                    baos.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
            if (null != bmp) {
                try {
                    // Because of this recycle, a bitmap that was passed in without being scaled
                    // cannot be drawn after the call.
                    bmp.recycle();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return data;
    }

    /**
     * Uri to local file path.
     *
     * @param context  {@link android.content.Context}
     * @param localUri local {@link Uri}
     * @return local file path
     */
    @TargetApi(19)
    public static String getFilePath(Context context, Uri localUri) {
        // On KitKat and later, MediaStore-backed document Uris are resolved through a MediaStore
        // query. Other document Uris fall through to the raw path at the end.
        if (AppUtils.hasKitKat() && DocumentsContract.isDocumentUri(context, localUri)) {

            if (isMediaDocument(localUri)) {
                final String docId = DocumentsContract.getDocumentId(localUri);
                // The document id has the form "type:id". For example, "image:42" gives type
                // "image" and row id "42". "image", "video" and "audio" map to MediaStore collections.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The row id is bound as a selection argument rather than written into the
                // selection text.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // Other content Uris are queried directly for their data column, and file Uris already
            // carry the path.
            if ("content".equalsIgnoreCase(localUri.getScheme())) {
                return queryDataColumn(context, localUri, null, null);
            } else if ("file".equalsIgnoreCase(localUri.getScheme())) {
                return localUri.getPath();
            }
        }
        // Reached for non-media document Uris and for schemes other than content and file.
        return localUri.getPath();
    }

    private static boolean isMediaDocument(Uri uri) {
        return null != uri && "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static String queryDataColumn(Context context, Uri uri,
                                          String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // The MediaStore DATA column holds the row's file path, and it is the only column
        // requested.
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            // An empty result gives null instead of reading a row that is not there.
            if (!cursor.moveToFirst()) {
                return null;
            }
            final int column_index = cursor.getColumnIndexOrThrow(column);
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed on every exit, including the early null returns and an
            // exception from getColumnIndexOrThrow.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Get drawable uri.
     *
     * @param context  {@link android.content.Context}
     * @param drawable 未使用（常にnice_iconのuriを返す）
     * @return local resource uri (android.resource://package/type/name)
     */
    public static Uri getResourceUri(Context context, int drawable) {
        String uriString;
        // The Uri string is built once, then served from the cache under the nice_icon id.
        if (!resourceUriCache.containsKey(R.drawable.nice_icon)) {
            // The application context's Resources are used, so the cached string does not depend
            // on which context the caller passed.
            Resources res = context.getApplicationContext().getResources();
            uriString = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + res.getResourcePackageName(R.drawable.nice_icon)
                    + '/' + res.getResourceTypeName(R.drawable.nice_icon)
                    + '/' + res.getResourceEntryName(R.drawable.nice_icon);
            resourceUriCache.put(R.drawable.nice_icon, uriString);
        } else {
            uriString = resourceUriCache.get(R.drawable.nice_icon);
        }
        return Uri.parse(uriString);
    }

    public static Uri toResourceUri(Context context, Uri originalUri) {
        final String uriString = originalUri.toString();
        if (originalUri.getPath().startsWith("/drawable")) {
            final String splitter = "drawable/";
            // lastIndexOf picks the final occurrence, so only the text after the last drawable/
            // becomes the name.
            int drawableFlagIndex = uriString.lastIndexOf(splitter);
            String id = uriString.substring(drawableFlagIndex + splitter.length());
            int resId;
            if (resourceIdCache.containsKey(id)) {
                resId = resourceIdCache.get(id);
            } else {
                resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                resourceIdCache.put(id, resId);
            }
            return Uri.parse("res://" + originalUri.getHost() + "/" + resId);
        }
        int schemeEndIndex = uriString.indexOf("://");
        final String resScheme = "://";
        String id = uriString.substring(schemeEndIndex + resScheme.length(), uriString.length());
        return Uri.parse("res://" + id);
    }

    @SuppressWarnings("deprecation")
    /**
     * Set background compatible.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // Before Jelly Bean only the deprecated setBackgroundDrawable is available. setBackground
        // exists from API 16 and has its own SDK_INT guard.
        if (!AppUtils.hasJellyBean()) {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            }
        }
    }

}
