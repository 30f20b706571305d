package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;

/**
 * キャッシュマネージクラス
 * Thread safe implementation.
 */
public class UrlNormalizingCache implements MemoryCache {
    private static final String tag = UrlNormalizingCache.class.getSimpleName();
    /**
     * Every lookup and store goes to this cache under the normalized key, so keys() returns
     * normalized keys.
     */
    private final MemoryCache delegate;

    public UrlNormalizingCache(MemoryCache backingCache) {
        delegate = backingCache;
    }

    /**
     * Put key Bitmap into memory cache.
     */
    @Override
    public final boolean put(String key, Bitmap bitmap) {
        String normalizedKey = normalizeUrl(key);
        return delegate.put(normalizedKey, bitmap);
    }

    /**
     * Get memory cache for hit.
     */
    @Override
    public final Bitmap get(String key) {
        String normalizedKey = normalizeUrl(key);
        return delegate.get(normalizedKey);
    }

    /**
     * Remove from memory cache.
     */
    @Override
    public final Bitmap remove(String key) {
        String normalizedKey = normalizeUrl(key);
        return delegate.remove(normalizedKey);
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    /**
     * Get cache keys.
     * */
    @Override
    public final Collection<String> keys() {
        return delegate.keys();
    }

    // Drops the scheme and host of image URLs on the image host so that they share one cache key
    private static String normalizeUrl(String originalUrl) {
        Uri uri = Uri.parse(originalUrl);
        try {
            final String fakeDomainFlag = "img-host.example";
            // A URL without a host throws here and is used unchanged. contains() also matches any
            // subdomain.
            if (uri.getHost().contains(fakeDomainFlag)) {
                String replaceDomain = fakeDomainFlag + "/" + uri.getPath() + "?" + uri.getQuery();
                return replaceDomain;
            }

        } catch (Exception e) {
           ErrorReporter.report(e);
        }
        return originalUrl;
    }

}
