package unnamed;

/** MobclickAgent's byte-array pool for its logs. */
public final class LogBuffer extends ByteBufferPool {
    public LogBuffer(int maxBytes) {
        super(maxBytes);
    }
}
