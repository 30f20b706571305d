/*
 * Status code and message shared by responses; the listeners treat a nonzero code as a failure.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseResponsePojo {

    @JsonField(name = "code")
    public int code;

    @JsonField(name = "msg")
    public String msg;
}
