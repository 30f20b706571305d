/*
 * Checked exception whose text lives only in the public msg field, because the superclass is built
 * without a message.
 */
package com.quaronia.common.exceptions;

public class AlertMsgException extends Exception {
    public String msg = null;

    public AlertMsgException() {}

    public AlertMsgException(String msg) {
        super();
        this.msg = msg;
    }
}
