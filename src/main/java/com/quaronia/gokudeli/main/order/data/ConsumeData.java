/*
 * Holds one consume record as LoganSquare maps it. Each field takes the JSON key in its
 * annotation, and the prices are ints except discounted_price, which stays a string.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ConsumeData {
    @JsonField(name = "date")
    public String date;
    @JsonField(name = "package_name")
    String packageName;
    @JsonField(name = "pay_price")
    public int payPrice;
    @JsonField(name = "cash_coupon_price")
    public int cashCouponPrice;
    @JsonField(name = "discounted_price")
    String discountedPrice;
    @JsonField(name = "consume_id")
    public String consumeId;
}
