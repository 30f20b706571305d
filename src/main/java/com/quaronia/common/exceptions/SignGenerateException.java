/*
 * Checked exception whose message wraps the given error text as "SignGenerateException (text)".
 */
package com.quaronia.common.exceptions;

/**
 * 代表签名生成失败
 *
 */
public class SignGenerateException extends Exception{
    public SignGenerateException(String error) {
        super(String.format("SignGenerateException (%s)", error));
    }
}
