package unnamed;

/** Upper-case hexadecimal digits, as percent-encoding writes them. */
public final class HexChars {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexChars() {}

    /** A fresh copy of the 16 digits, index = nibble value. */
    public static char[] digits() {
        return DIGITS.clone();
    }
}
