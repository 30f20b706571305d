/*
 * Names disk-cache files by the MD5 of a URL. For hosts containing the marker, only the path and
 * query go into the key, so one image reached through different scheme or subdomain shares one
 * file.
 */
package unnamed;

import android.net.Uri;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * キャッシュ生成ユーティリティクラス
 * Thread Safe class implementation.
 */
public final class UrlKeyGenerator implements FileNameGenerator {

    /**
     * url to md5 string.
     */
    @Override
    public final String generate(String originalUrl) {
        String key = originalUrl;
        Uri uri = Uri.parse(originalUrl);
        try {
            final String fakeDomainFlag = "img-host.example";
            if (uri.getHost().contains(fakeDomainFlag)) {
                String replaceDomain = fakeDomainFlag + "/" + uri.getPath() + "?" + uri.getQuery();
                key = replaceDomain;
            } else {
                key = originalUrl;
            }

        } catch (Exception e) {
            // A URL without a host makes getHost return null, so the raw URL is hashed.
            ErrorReporter.report(e);
        }
        return Md5Util.md5(key);
    }
}
