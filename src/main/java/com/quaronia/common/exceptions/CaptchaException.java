/*
 * Checked exception with no message or data, so callers tell it apart by type alone.
 */
package com.quaronia.common.exceptions;

/**
 * 验证码有关异常<br/>
 *
 */
public class CaptchaException extends Exception {

    public CaptchaException() {
        super();
    }

}
