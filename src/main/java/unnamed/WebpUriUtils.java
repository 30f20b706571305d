/*
 * Turns an image Uri into a WebP variant when three things hold: the browse setting is 2,
 * AppUtils.hasJellyBeanMr2 is true, and the Uri does not already end in webp. When
 * ConfigMemoryCache has no BROWSE_CONFIG entry, the preference is read from PrefsHelper with
 * default 0 and stored through ConfigCache.put. The check then reads it back from ConfigCache.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * webp形式のユーティリティクラス
 * Thread safe implementation.
 * <br>
 * webp画像の転化可能を判定する
 */
public final class WebpUriUtils {

    /**
     * 画像URLをWebP形式のURLに変換する
     * ユーザーの閲覧設定に依存する
     *
     * @param originalUri 元uri
     * @return webp uri
     */
    public static Uri toWebpUri(Uri originalUri) {
        if (originalUri != null && !TextUtils.isEmpty(originalUri.getLastPathSegment())) {
            if (ConfigMemoryCache.getInstance().get("BROWSE_CONFIG") == null) {
                int config = PrefsHelper.getInt("BROWSE_CONFIG", 0);
                ConfigCache.put("BROWSE_CONFIG", config);
            }
            // WEBPとしてマーキングされているかどうかを判断します
            if (!originalUri.toString().endsWith("webp") // webpで終わるものを除く
                    && AppUtils.hasJellyBeanMr2() // WEBPをサポートするAPIバージョン
                    && ((Integer) ConfigCache.get("BROWSE_CONFIG", 0)) == 2) {

                StringBuilder uriBuilder = new StringBuilder(originalUri.toString());
                // The suffix depends on the last path segment. For example, photo-1 becomes
                // photo-1.webp while photo becomes photo-webp, appended to the whole Uri string.
                if (originalUri.getLastPathSegment().contains("-")) {
                    uriBuilder.append(".webp");
                } else {
                    uriBuilder.append("-webp");
                }
                originalUri = Uri.parse(uriBuilder.toString());
            }
        }
        return originalUri;
    }
}
