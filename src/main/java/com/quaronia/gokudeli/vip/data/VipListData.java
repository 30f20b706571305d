/*
 * Holds the entries of a JSON list object for LoganSquare; each ListBean keeps all eight values,
 * price and time_interval included, as strings just as the mapper reads them.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class VipListData {

    @JsonObject
    public static class ListBean {
        @JsonField(name = "membership_card_id")
        String membershipCardId;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "time_interval")
        public String timeInterval;

        @JsonField(name = "unit")
        public String unit;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "add_time")
        String addTime;

        @JsonField(name = "update_time")
        String updateTime;

        @JsonField(name = "status")
        String status;
    }

    /**
     * Null, not empty, when the key is missing or holds a non-array value.
     */
    @JsonField(name = "list")
    public List<ListBean> list;
}
