package unnamed;

/**
 * How many bytes of one response are kept so that it can be read again.
 */
public final class StreamBuffer {
    public final int size;

    public StreamBuffer(int size) {
        this.size = size;
    }
}
