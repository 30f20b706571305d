package com.quaronia.common.network;

/**
 * An API answer with a non-zero code; the message is the server's msg.
 */
public class ApiRequestException extends Exception {
    public final int code;

    public ApiRequestException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
