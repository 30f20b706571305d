/*
 * Checked exception that can carry a JSON object in the public json field; the no-argument
 * constructor leaves it null.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

/**
 * 代表用户受限异常<br/>
 *
 */
public class UserRestrictedException extends Exception {

    public JSONObject json = null;

    public UserRestrictedException() {
        super();
        json = null;
    }

    public UserRestrictedException(JSONObject json) {
        this.json = json;
    }
}
