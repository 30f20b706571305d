/*
 * A plain JSON-bound record for an area, holding a numeric id and a name.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Area {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

}
