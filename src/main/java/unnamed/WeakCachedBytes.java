package unnamed;

import java.lang.ref.WeakReference;

/**
 * A {@link ByteHolder} that computes its bytes on demand and caches them weakly.
 */
abstract class WeakCachedBytes extends ByteHolder {

    /**
     * A weak reference to the cached bytes.
     */
    private WeakReference<byte[]> cachedBytes = emptyWeakRef;
    /**
     * A shared empty reference, so the first getBytes call computes.
     */
    private static final WeakReference<byte[]> emptyWeakRef = new WeakReference<>(null);

    WeakCachedBytes(byte[] prefix) {
        super(prefix);
    }

    /** Computes the bytes that cache is to store. */
    protected abstract byte[] computeBytes();

    @Override
    final byte[] getBytes() {
        // Locked so concurrent callers share one computed array while it is reachable.
        synchronized (this) {
            byte[] bytes = cachedBytes.get();
            // Recomputed after the collector clears the reference, so computeBytes may run more
            // than once per instance.
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference<>(bytes);
            }

            return bytes;
        }
    }
}
