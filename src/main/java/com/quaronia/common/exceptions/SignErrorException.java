/*
 * Checked exception that keeps the failing URL in a public field and also embeds it in the message
 * text.
 */
package com.quaronia.common.exceptions;

/**
 * 代表签名错误
 * 
 */
public class SignErrorException extends Exception{
    public String url;

    public SignErrorException(String url) {
        super(String.format("SignErrorException (%s)", url));
        this.url = url;
    }
}
