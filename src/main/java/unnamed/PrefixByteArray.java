/*
 * Keeps the full byte array for getBytes while passing a copy of its first 25 bytes to the
 * superclass; a shorter array is zero-padded to 25 by copyOfRange.
 */
package unnamed;

import java.util.Arrays;

public final class PrefixByteArray extends ByteHolder {

    private final byte[] bytes;

    public PrefixByteArray(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getBytes() {
        return bytes;
    }
}
