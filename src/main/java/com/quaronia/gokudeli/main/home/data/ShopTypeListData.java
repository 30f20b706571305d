/*
 * Holds a list of shop types in which each ListBean carries a display name and an id, both
 * strings, filled from the JSON keys "list", "package_type" and "package_type_id".
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShopTypeListData {
    @JsonField(name = "list")
    public List<ListBean> listBeans;

    @JsonObject
    public static class ListBean {
        /**
         * ListSelectView uses packageTypeId as the selection id and packageType as the label shown
         * in a row.
         */
        @JsonField(name = "package_type_id")
        public String packageTypeId;
        @JsonField(name = "package_type")
        public String packageType;
    }
}
