package com.quaronia.common.exceptions;

/**
 * The server refused the session token (codes 200000 and 200016) of a call to url.
 */
public class TokenErrorException extends Exception {
    private final String url;
    private final int code;

    public TokenErrorException(String url, int code) {
        super("TOKEN_ERROR " + code + " " + url);
        this.url = url;
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }
}
