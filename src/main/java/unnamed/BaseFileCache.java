package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public abstract class BaseFileCache implements FileCache {

    public static final Bitmap.CompressFormat defaultFormat = Bitmap.CompressFormat.PNG;

    protected int bufferSize = 32 * 1024; // 32 Kb
    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;
    protected Bitmap.CompressFormat compressFormat = defaultFormat;
    protected int quality = 100;

    /**
     * @param cacheDir Directory for file caching
     * @param reserveCacheDir Directory used when cacheDir can't be created, may be null
     * @param fileNameGenerator Name generation algorithm for file cache
     */
    public BaseFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        // cacheDir and the name generator are required. reserveCacheDir may be null, and then
        // there is no fallback.
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * Retrieves file for cached uri. Tries to create the cache directory and falls back to the reserve directory.
     *
     * @param uri URI
     * @return cached file
     */
    @Override
    public final File getFile(String uri) {
        // Never returns null and never creates the file. Directory creation is retried on every
        // call. If neither directory can be made, the path still points into cacheDir.
        String fileName = fileNameGenerator.generateName(uri);
        File dir = cacheDir;
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }

        return new File(dir, fileName);
    }
}
