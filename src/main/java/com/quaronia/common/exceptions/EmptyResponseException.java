package com.quaronia.common.exceptions;

/**
 * A request that ended without any response, neither a body nor a status; the message is its url.
 */
public class EmptyResponseException extends Exception {
    public EmptyResponseException(String url) {
        super(url);
    }
}
