/*
 * Checked exception with no message or data, so callers tell it apart by type alone.
 */
package com.quaronia.common.exceptions;

/**
 * 强制更新等异常<br/>
 *
 */
public class ForceUpdateException extends Exception {
    public ForceUpdateException() {
        super();
    }
}
