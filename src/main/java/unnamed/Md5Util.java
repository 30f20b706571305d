/*
 * Hashes the string with MessageDigest and writes each digest byte as two hex digits.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits.
 */
public final class Md5Util {
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder(32);
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                // b & 0xff turns the signed byte into 0–255, so -1 prints as "ff" and 10 prints as
                // "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
