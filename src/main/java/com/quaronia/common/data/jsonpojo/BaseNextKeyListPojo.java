/*
 * Holds one string read from any of three JSON names; it starts as an empty string, not null.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BaseNextKeyListPojo {

    @JsonField(name = {"nextkey", "next", "next_page"})
    public String nextKey = "";
}
