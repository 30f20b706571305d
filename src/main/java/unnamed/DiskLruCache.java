/*
 * Keeps a size-bounded file cache in one directory. open rebuilds the in-memory index from the
 * files already there. edit hands out an editor whose streams write temporary files, and commit
 * renames them in and re-measures the key. The index, a LinkedHashMap in access order, and the
 * running byte total are shared by every path; each put or get touches a key, so trim evicts from
 * the least recently used end.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache in one directory: a key has valueCount files "key.N"; an edit writes
 * "key.N.tmp" and commit moves them in. Past maxSize the least recently used keys are deleted.
 */
public final class DiskLruCache {
    private final File dir;
    private final int valueCount;
    private final long maxSize;
    /** Bytes per key, in access order (least recent first). */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;
    private boolean closed;

    private DiskLruCache(File dir, int valueCount, long maxSize) {
        this.dir = dir;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Reads the entries already in dir, oldest first; appVersion is not stored.
     */
    public static DiskLruCache open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        DiskLruCache cache = new DiskLruCache(dir, valueCount, maxSize);
        File[] files = dir.listFiles();
        // Putting files oldest first makes the oldest keys the eldest in the access-ordered map,
        // so the trim at open evicts them first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            // A .tmp file is an edit that was never committed, so it is dropped. Only the .0 file
            // registers a key, so "abc.0" gives key "abc", and its other values are counted by
            // put.
            if (name.endsWith(".tmp")) {
                file.delete();
            } else if (name.endsWith(".0")) {
                cache.put(name.substring(0, name.length() - 2));
            }
        }
        cache.trim();
        return cache;
    }

    private File file(String key, int index, boolean tmp) {
        return new File(dir, key + "." + index + (tmp ? ".tmp" : ""));
    }

    private void put(String key) {
        long bytes = 0;
        for (int i = 0; i < valueCount; i++) {
            // A missing value file has length 0, so a key without its .1 file counts only its
            // other files.
            bytes += file(key, i, false).length();
        }
        Long old = entries.put(key, bytes);
        // size takes only the change from the key's previous total: a key growing from 300 to 500
        // bytes adds 200.
        size += bytes - (old == null ? 0 : old);
    }

    private void trim() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        // Evicts from the head until size fits: with maxSize 1000, size 1200 and an eldest key of
        // 300 bytes, that one key goes and size becomes 900.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            for (int i = 0; i < valueCount; i++) {
                file(eldest.getKey(), i, false).delete();
            }
            size -= eldest.getValue();
            it.remove();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * Null when key has no committed entry.
     */
    public synchronized DiskLruCacheSnapshot get(String key) throws IOException {
        checkNotClosed();
        // This lookup also moves the key to the most recent end, so a read protects it from the
        // next trim.
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(file(key, i, false));
            }
        } catch (FileNotFoundException e) {
            for (InputStream stream : streams) {
                if (stream != null) {
                    stream.close();
                }
            }
            size -= entries.remove(key);
            return null;
        }
        return new DiskLruCacheSnapshot(streams);
    }

    public synchronized DiskLruCacheEditor edit(String key) {
        checkNotClosed();
        return new DiskLruCacheEditor(key);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() throws IOException {
        // Only sets the flag; later get, edit and commit throw IllegalStateException.
        closed = true;
    }

    public final class DiskLruCacheEditor {
        private final String key;

        DiskLruCacheEditor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(file(key, index, true));
        }

        /**
         * Moves the written values in; values not written keep their earlier file.
         */
        public void commit() throws IOException {
            // Holding the cache's lock keeps the rename, re-measure and trim from interleaving
            // with get or another commit.
            synchronized (DiskLruCache.this) {
                checkNotClosed();
                for (int i = 0; i < valueCount; i++) {
                    File tmp = file(key, i, true);
                    // A failed rename ends the commit with an IOException before put, so values
                    // renamed before it stay in place while the index keeps its old size.
                    if (tmp.exists() && !tmp.renameTo(file(key, i, false))) {
                        throw new IOException("Cannot commit " + tmp);
                    }
                }
                put(key);
                // This may evict other keys, and it evicts this key too if it alone exceeds
                // maxSize.
                trim();
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                // Deletes only the temporary files, so any committed value of the key stays
                // readable.
                file(key, i, true).delete();
            }
        }
    }

    public static final class DiskLruCacheSnapshot {
        public final InputStream[] streams;

        DiskLruCacheSnapshot(InputStream[] streams) {
            this.streams = streams;
        }
    }
}
