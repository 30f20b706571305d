/*
 * Lazily creates one shared FileCache for the process: files go in the app cache directory, with a
 * nice-data directory under the root cache directory as the reserve.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class NiceCacheLoader {

    public FileCache cache;
    private static volatile NiceCacheLoader instance;

    protected NiceCacheLoader() { }

    public static NiceCacheLoader getInstance() {
        if (instance == null) {
            synchronized (NiceCacheLoader.class) {
                // The second null check inside the lock, together with the volatile field, makes
                // sure only one instance is built when threads race.
                if (instance == null) {
                    instance = new NiceCacheLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call builds the cache; later calls do nothing. If nice-data cannot be
     * created, the root cache directory itself becomes the reserve.
     */
    public synchronized void init(Context context) {
        if(cache == null) {
            Logger.info("NiceCacheLoader", "===NiceCacheLoader Init===");
            Md5FileNameGenerator cn = new Md5FileNameGenerator();
            File rootDir = StorageUtils.getRootCacheDir(context, false);
            File cacheDir = new File(rootDir, "nice-data");
            if (!cacheDir.exists() && !cacheDir.mkdir()) {
                cacheDir = rootDir;
            }
            File cacheDir2 = StorageUtils.getAppCacheDir(context);
            cache = new HashFileCache(cacheDir2, cacheDir, cn);
        }
    }
}
