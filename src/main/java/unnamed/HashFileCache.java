package unnamed;

import java.io.File;

/**
 * Adds nothing to BaseFileCache; the supplied generator chooses the names.
 */
public final class HashFileCache extends BaseFileCache {

    /**
     * @param cacheDir          Directory for file caching
     * @param fileNameGenerator Name generator for cached files
     */
    public HashFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }

}
