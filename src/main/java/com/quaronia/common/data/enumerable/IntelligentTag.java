/*
 * Describes one tag entry: name, sense, id, type, description, icon picture value, a personal flag
 * and a show count, each bound to a JSON key. Being Serializable, it can also pass through Java
 * serialization.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.BooleanConverter;

@JsonObject
public class IntelligentTag implements Serializable {

    @JsonField(name = "name")
    public String name;
    @JsonField(name = "sense")
    public String sense;
    @JsonField(name = "tag_id")
    public String tagId;
    /**
     * Read and written through BooleanConverter rather than as a plain JSON boolean.
     */
    @JsonField(name = "is_personal", typeConverter = BooleanConverter.class)
    public boolean isPersonal;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "icon_pic")
    public String intelligPic;
    @JsonField(name = "tag_type")
    public String tagType;
    @JsonField(name = "show_num")
    public int show_num;
}
