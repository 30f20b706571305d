/*
 * A response with a code and message, plus a payload of any type held in data.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TypedResponsePojo<T> extends BaseResponsePojo {

    @JsonField(name = "data")
    public T data;
}
