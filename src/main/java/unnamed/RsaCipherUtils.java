package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the app's public key: card details go to the server encrypted, and the
 * saved ones come back encrypted with its private key.
 */
public final class RsaCipherUtils {

    private RsaCipherUtils() {
    }

    /** Public key from its Base64 X.509 (SubjectPublicKeyInfo) encoding. */
    public static RSAPublicKey toPublicKey(String base64) {
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One RSA block for the server's private key, as BankCardApi sends card_info. */
    public static byte[] encrypt(byte[] data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /** Opens one RSA block that was encrypted with the matching private key. */
    public static byte[] decrypt(byte[] data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
