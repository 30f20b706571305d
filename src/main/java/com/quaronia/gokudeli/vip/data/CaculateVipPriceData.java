/*
 * Holds the fields of one JSON object under LoganSquare key bindings; members without public are
 * package-private, which the mapper in this package can still read and write.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CaculateVipPriceData {
    @JsonField(name = "membership_card_id")
    public String membershipCardId;

    @JsonField(name = "icon")
    String icon;

    @JsonField(name = "time_interval")
    public String timeInterval;

    /**
     * The only primitive, so it reads 0 when the key is absent.
     */
    @JsonField(name = "total_time_interval")
    public int totalTimeInterval;

    @JsonField(name = "unit")
    public String unit;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "add_time")
    String addTime;

    @JsonField(name = "update_time")
    String updateTime;
}
