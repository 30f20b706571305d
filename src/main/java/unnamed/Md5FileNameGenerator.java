package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates names for files at local file system. Generated names must be unique for incoming data. As generated names
 * are used as part of file names it must avoid illegal for file system characters.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final String TAG = Md5FileNameGenerator.class.getSimpleName();

    /** Generates unique file name for the given URI */
    @Override
    public final String generateName(String imageUri) {
        // getBytes uses the platform default charset.
        byte[] md5 = md5(imageUri.getBytes());
        // The 16-byte digest is read as a signed number and made non-negative. In base 36 that is
        // at most 25 characters, since 36^25 exceeds 2^127.
        BigInteger bi = new BigInteger(md5).abs();
        return bi.toString(36); // 转为三十六进制字符串
    }

    private static byte[] md5(byte[] bytes) {
        byte[] hash = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(bytes);
            hash = algorithm.digest();
        }
        catch (NoSuchAlgorithmException nsae) {
            Logger.error(TAG, nsae.getMessage());
        }
        return hash;
    }

}
