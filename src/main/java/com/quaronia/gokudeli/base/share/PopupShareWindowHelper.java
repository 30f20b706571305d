/*
 * Declares two empty checked exception classes nested in a final holder class.
 */
package com.quaronia.gokudeli.base.share;

public final class PopupShareWindowHelper {

    public static class ReshareException extends Exception {
    }

    public static class ShareOwnException extends Exception {
    }
}
