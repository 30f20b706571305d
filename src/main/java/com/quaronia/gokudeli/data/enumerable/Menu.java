/*
 * A menu entry whose fields are filled from the JSON keys named in their annotations. zhCN holds
 * the "zh-CN" object as string pairs. Menu is Serializable, so the objects held in its fields must
 * be serializable too.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Map;

@JsonObject
public class Menu implements Serializable {

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "pic")
    public String pic;

    @JsonField(name = "price")
    public float price;

    @JsonField(name = "rec_num")
    public int recNum;

    @JsonField(name = "zh-CN")
    public Map<String, String> zhCN;
}
