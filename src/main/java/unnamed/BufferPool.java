package unnamed;

/** The byte-array pool LogAgent reads its cached logs with. */
public final class BufferPool extends ByteBufferPool {
    public BufferPool(int maxBytes) {
        super(maxBytes);
    }
}
