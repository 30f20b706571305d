/*
 * Wraps a DiskLruCache kept in a named directory under the app's external or internal cache dir,
 * storing strings keyed by the MD5 of a url. The constructor opens the cache only when the volume
 * has more than 100 MiB usable, then clears initializing and wakes waiters. put and get wait on
 * lock until that flag is false, and every use of diskCache in this class except isClosed holds
 * the same lock. If the cache could not be opened, diskCache stays null, put does nothing and get
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Disk Cache Implementation
 */
public final class DiskCache {

    /**
     * Maps each url to its MD5 string and is never pruned; two threads hashing the same new url
     * may both compute it and store equal values.
     */
    private static final Map<String, String> hashedKeys = new ConcurrentHashMap<>(8, 0.9f, 1);

    private static final int DEFAULT_APP_VERSION = 1;

    /**
     * 104,857,600 bytes (100 MiB), used both as the cache's size limit and as the free space the
     * volume must exceed before the cache is opened.
     */
    private static final long DEFAULT_CACHE_SIZE = 1024 * 1024 * 100;

    private static final List<String> reservedDirs = Arrays.asList("http", "images", "raw", "photo", "webview", "video-cache", "video-cache2", "nice-video-process", "publish_video_temp", "nice-story-process");

    /**
     * Null when the cache could not be opened or after close.
     */
    public DiskLruCache diskCache;

    public final Object lock = new Object();

    private File cacheDir;

    /**
     * True until the constructor's locked section finishes; put and get block on lock while it is
     * true.
     */
    public boolean initializing = true;

    public static String hashKey(String url) {
        String hashed;

        if (hashedKeys.containsKey(url)) {
            hashed = hashedKeys.get(url);
        } else {
            hashed = Md5Util.md5(url);
            hashedKeys.put(url, hashed);
        }

        return hashed;
    }

    public DiskCache(Context context, String dirName) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connManager.getActiveNetworkInfo();
        if (network == null || !network.isConnectedOrConnecting()) {
            Logger.error("CacheUtils", "checkConnection - no connection found");
        }
        this.cacheDir = getNamedDir(context, dirName);

        Logger.debug("CacheUtils", "init " + this.cacheDir.getAbsolutePath());

        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }

        synchronized (lock) {
            long availableSpace;
            File directory = this.cacheDir;
            // Older platforms multiply block size by free blocks as long, which avoids int
            // overflow: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, beyond the int
            // range.
            if (AppUtils.hasGingerbread()) {
                availableSpace = directory.getUsableSpace();
            } else {
                StatFs stats = new StatFs(directory.getPath());
                availableSpace = (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
            }

            // With 100 MiB or less free, diskCache stays null and the cache acts as a no-op.
            if (availableSpace > DEFAULT_CACHE_SIZE) {
                try {
                    diskCache = DiskLruCache.open(cacheDir, DEFAULT_APP_VERSION, 1, DEFAULT_CACHE_SIZE);
                } catch (Exception ex) {
                    try {
                        diskCache.close();
                        diskCache = null;
                    } catch (Exception e) {
                        ErrorReporter.report(ex);
                    }
                }
            }

            // Cleared inside the lock before notifyAll, so woken waiters see false and leave their
            // wait loops.
            initializing = false;
            lock.notifyAll();
        }
    }

    /**
     * Creates the directory if needed and records the name once in cachedDirNames. The directory
     * exists even when the cache is never opened.
     */
    public static File getNamedDir(Context context, String name) {
        String baseCacheDir = getBaseCacheDir(context);

        File dir = new File(baseCacheDir + File.separator + name);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!cachedDirNames.contains(name)) {
            cachedDirNames.add(name);
        }

        return dir;
    }

    private static List<String> cachedDirNames = new ArrayList<>();

    /**
     * Uses the external cache when storage is mounted; getExternalCacheDir can return null, and
     * the resulting exception falls back to the internal cache.
     */
    private static String getBaseCacheDir(Context context) {
        String path;
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                path = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                path = context.getCacheDir().getAbsolutePath();
            }
        } else {
            path = context.getCacheDir().getAbsolutePath();
        }

        return path;
    }

    /**
     * Clears diskCache only after a successful close. A cache that is already closed keeps its
     * reference, and a failed close is only logged.
     */
    public final void close() {
        synchronized (lock) {
            if (diskCache != null) {
                try {
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        diskCache = null;
                    }
                } catch (IOException e) {
                    Logger.error("CacheUtils", "closeCacheInternal - " + e);
                }
            }
        }
    }

    /**
     * A null diskCache throws here; the error is reported and counted as closed, so an unopened
     * cache reads as closed.
     */
    public final boolean isClosed() {
        try {
            return diskCache.isClosed();
        } catch (Throwable th) {
            ErrorReporter.report(th);
            return true;
        }
    }

    /**
     * Stores data under the MD5 of url, as index 0 of a single-value entry. Null data opens an
     * edit and aborts it without writing. Any failure is reported, and the stream is closed and
     * the edit aborted.
     */
    public final void put(String url, String data) {
        String hashed = hashKey(url);

        synchronized (lock) {
            // wait for initialization.
            while (initializing) {
                // The loop checks the flag again after every wakeup; an interrupt is swallowed,
                // which clears the thread's interrupt status, and waiting goes on.
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // do nothing
                }
            }

            if (diskCache != null) {
                DiskLruCache.DiskLruCacheEditor editor = null;
                OutputStream os = null;
                try {
                    editor = diskCache.edit(hashed);

                    if (data != null) {
                        // write.
                        os = editor.newOutputStream(0);
                        StreamUtils.writeString(os, data);
                        os.close();
                        // Nulling after success keeps the catch block from closing or aborting a
                        // finished write.
                        os = null;
                        editor.commit();
                        editor = null;
                    } else {
                        editor.abort();
                        editor = null;
                    }
                } catch (Exception ex) {
                    ErrorReporter.report(ex);
                    AppLogger.logException(ex);
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                            // do nothing
                        }
                    }
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (Exception ignored) {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the entry's first stream, which the caller must close. It returns null on a miss, on
     * an unopened cache or on any error, which is only logged.
     */
    public final InputStream get(String url) {
        Logger.debug("CacheUtils", "load " + url);

        String hashed = hashKey(url);

        InputStream is = null;

        synchronized (lock) {
            // wait for initialization.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // do nothing
                }
            }

            if (diskCache != null) {
                try {
                    DiskLruCache.DiskLruCacheSnapshot snapshot = diskCache.get(hashed);
                    if (snapshot != null) {
                        is = (FileInputStream) snapshot.streams[0];
                    }
                } catch (Exception ex) {
                    Logger.error("CacheUtils", "process - " + ex);
                }
            }
        }
        return is;
    }
}
