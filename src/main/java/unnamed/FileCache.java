package unnamed;

import java.io.File;

/**
 * Maps a URI to a local file path inside the cache.
 */
public interface FileCache {
    /**
     * Returns file object (not null) for incoming uri. File object can reference to non-existing file.
     *
     * @param uri  URI
     * @return File object (not null)
     */
    File getFile(String uri);
}
