package unnamed;

/**
 * Converts hex characters into bytes.
 */
public final class HexDecoder {

    /**
     * Decodes each pair of hex digits into one byte.
     *
     * @param hex the hex digits
     * @throws IllegalArgumentException if a character is not a hex digit
     */
    public static byte[] hexToBytes(char[] hex) {
        byte[] target = new byte[hex.length >> 1];

        int length = target.length;
        int offset = 0;

        for (int i = 0; i < length; i++) {
            int tmp;
            tmp = Character.digit(hex[offset++], 16);
            int tmp2;
            tmp2 = Character.digit(hex[offset++], 16);

            if (tmp < 0 || tmp2 < 0) {
                throw new IllegalArgumentException();
            }

            target[i] = (byte) ((tmp << 4) | tmp2);
        }

        return target;
    }
}
