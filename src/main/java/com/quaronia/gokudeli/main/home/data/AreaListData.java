/*
 * Holds an area list response: a "list" array whose entries each carry an area name and an area
 * id, both as strings.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AreaListData {

    @JsonField(name = "list")
    public List<ListBean> areas;

    @JsonObject
    public static class ListBean {

        @JsonField(name = "area_id")
        public String areaId;
        @JsonField(name = "area")
        public String area;
    }
}
