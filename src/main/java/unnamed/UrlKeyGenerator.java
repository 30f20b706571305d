package unnamed;

import android.net.Uri;

/**
 * キャッシュ生成ユーティリティクラス
 * Thread Safe class implementation.
 */
public final class UrlKeyGenerator implements CacheKeyGenerator {

    /**
     * url to md5 string.
     */
    @Override
    public final String toKey(String originalUrl) {
        String key = originalUrl;
        Uri uri = Uri.parse(originalUrl);
        try {
            final String fakeDomainFlag = "img-host.example";
            // Same normalization as UrlNormalizingCache, so both caches derive keys from the same
            // string. A URL without a host falls back to the original before hashing.
            if (uri.getHost().contains(fakeDomainFlag)) {
                String replaceDomain = fakeDomainFlag + "/" + uri.getPath() + "?" + uri.getQuery();
                key = replaceDomain;
            } else {
                key = originalUrl;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return Md5Util.md5(key);
    }
}
