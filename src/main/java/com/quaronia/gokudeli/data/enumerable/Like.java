/*
 * A like record bound to JSON through LoganSquare annotations: each field is filled from the key
 * named in its annotation, and merchantInfo holds the nested ShopPojo object.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Like {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "uid")
    public long uid;

    @JsonField(name = "mid")
    public long mid;

    @JsonField(name = "add_time")
    public long addTime;

    @JsonField(name = "update_time")
    public long updateTime;

    @JsonField(name = "merchantInfo")
    public ShopPojo merchantInfo;

}
