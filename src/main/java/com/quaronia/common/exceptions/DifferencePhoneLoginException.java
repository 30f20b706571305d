/*
 * Checked exception that can carry a URL, read through getUrl(); the no-argument constructor
 * leaves the URL null.
 */
package com.quaronia.common.exceptions;

public class DifferencePhoneLoginException extends Exception {

    private String url = null;

    public DifferencePhoneLoginException() {
        super();
    }

    public DifferencePhoneLoginException(String url) {
        super();
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
