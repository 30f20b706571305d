/*
 * Percent-encodes a string's UTF-8 bytes with URLEncoder. It then rewrites the output so + becomes
 * %20, %7E becomes ~ and * becomes %2A.
 */
package unnamed;

import com.valdeza.utils.codec.impl.URLEncoder;

/**
 * URLのエンコーダ
 * Thread safe implementation.
 * URlのエンコード機能にアクセスします
 */
public final class UrlEncodeUtils {

    /**
     * urlを一つエンコーダします。
     *
     * @param unencoded 非エンコードパラメータ
     * @return エンコーダ後の結果
     */
    public final static String urlEncode(String unencoded) {
        String encoded = unencoded;
        try {
            encoded = new URLEncoder().encodeToString(unencoded.getBytes("UTF-8"));
            encoded = encoded.replace("+", "%20");
            encoded = encoded.replace("%7E", "~");
            encoded = encoded.replace("*", "%2A");
        } catch (Exception e) {
            // On failure, including a null input, the input is returned unchanged.
            ErrorReporter.report(e);
        }
        return encoded;
    }

}
