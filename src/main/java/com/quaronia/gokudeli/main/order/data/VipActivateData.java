/*
 * Holds two integers that VipActivateData$$JsonObjectMapper reads from and writes to JSON; each
 * defaults to 0 when not set.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VipActivateData {
    @JsonField(name = "time_interval")
    public int timeInterval;
    @JsonField(name = "membership_card_num_id")
    public int membershipCardNumId;
}
