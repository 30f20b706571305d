/*
 * Holds the coupon lists that the LoganSquare mappers fill: unusedList from "unused_list" and
 * usedList from "used_list", both made of UsedListBean entries.
 */
package com.quaronia.gokudeli.main.mine.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MyCunponData {

    @JsonField(name = "unused_list")
    public List<UsedListBean> unusedList;
    @JsonField(name = "used_list")
    public List<UsedListBean> usedList;

    /**
     * One coupon; every field, including price and the times, keeps the raw string from the JSON,
     * and the row views parse addTime and expireTime as seconds.
     */
    @JsonObject
    public static class UsedListBean {

        @JsonField(name = "add_date")
        String addDate;
        @JsonField(name = "add_time")
        public String addTime;
        @JsonField(name = "cash_coupon_id")
        String cashCouponId;
        @JsonField(name = "currency")
        public String currency;
        @JsonField(name = "expire_date")
        String expireDate;
        @JsonField(name = "expire_time")
        public String expireTime;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "status")
        public String status;
    }


}
