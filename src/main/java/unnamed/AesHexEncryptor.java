/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * lowercase hex, two digits per byte. The raw bytes of a key string serve as the key. Any failure
 * in key setup or encryption is reported and gives a null result instead of an exception.
 */
package unnamed;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexEncryptor {

    public static String encryptToHex(String key, String input) {
        byte[] data = null;
        try {
            Key keyToUse = toAesKey(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyToUse);
            data = cipher.doFinal(input.getBytes());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        String output = null;

        if (data != null) {
            StringBuilder builder = StringBuilderPool.newStringBuilder();
            int length = data.length;
            for (int i = 0; i < length; i++) {
                byte aData = data[i];
                // Masking turns the signed byte into 0 to 255, and padding keeps two digits: byte
                // -6 becomes 250, "fa", and byte 10 becomes "a", written "0a".
                int j = aData & 0xff;
                String str = Integer.toHexString(j);
                if (j < 16) {
                    builder.append('0');
                }
                builder.append(str);
            }
            output = builder.toString();
            StringBuilderPool.recycle();
        }

        return output;
    }

    private static Key toAesKey(String key) throws Exception {
        try {
            return new SecretKeySpec(key.getBytes(), "AES");
        } catch (Exception e) {
            ErrorReporter.report(e);
            throw e;
        }
    }
}
