package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Byte arrays kept for reuse, up to maxBytes in all; obtain gives null when none is large enough. */
public class ByteBufferPool {
    private final List<byte[]> buffers = new ArrayList<>();
    private final int maxBytes;
    private int bytes;

    public ByteBufferPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public synchronized byte[] obtain(int size) {
        for (int i = 0; i < buffers.size(); i++) {
            if (buffers.get(i).length >= size) {
                bytes -= buffers.get(i).length;
                return buffers.remove(i);
            }
        }
        return null;
    }

    /** Kept only while the pool stays within maxBytes. */
    public synchronized void recycle(byte[] buffer) {
        if (buffer != null && bytes + buffer.length <= maxBytes) {
            buffers.add(buffer);
            bytes += buffer.length;
        }
    }
}
