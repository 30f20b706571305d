// Stand-in for Walle's SignatureNotFoundException (Walle's payload reader is not served): an APK
// without an APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
