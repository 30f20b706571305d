/*
 * Checked exception that optionally wraps a JSON object with error details, readable from the
 * public field or getFatalInfo(); the no-argument form leaves it null.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

/**
 * 服务器致命错误<br/>
 *
 */
public class FatalErrorException extends Exception {

    public JSONObject fatalInfo = null;

    public FatalErrorException() {
        super();
    }

    public FatalErrorException(JSONObject json) {
        super();
        fatalInfo = json;
    }

    public JSONObject getFatalInfo() {
        return fatalInfo;
    }
}
