package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Wraps a response stream so that reset() goes back to its start while at most buffer.size bytes
 * have been read.
 */
public final class BufferedInputStreams {
    public static InputStream wrap(InputStream in, StreamBuffer buffer, ObjectPool<byte[]> pool) {
        InputStream stream = new BufferedInputStream(in, 4096);
        stream.mark(buffer == null ? Integer.MAX_VALUE : buffer.size);
        return stream;
    }
}
