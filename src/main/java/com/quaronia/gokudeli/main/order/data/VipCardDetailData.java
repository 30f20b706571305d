/*
 * Describes the JSON shape of a card detail: a wrapper with two nested objects, the card and its
 * purchased number record, whose leaf values are all strings.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class VipCardDetailData {

    /**
     * Null when the key is missing or its value is not an object.
     */
    @JsonField
    public MembershipCardBean membership_card;
    @JsonField
    public MembershipCardNumBean membership_card_num;

    @JsonObject
    public static class MembershipCardBean {

        /**
         * Package-private fields like this one can be set only from this package, which includes
         * the mappers; the fields marked public are the only ones open to other packages.
         */
        @JsonField
        String membership_card_id;
        @JsonField
        String time_interval;
        @JsonField
        public String price;
        @JsonField
        String icon;
        @JsonField
        String add_time;
        @JsonField
        String update_time;
        @JsonField
        public String unit;
    }

    @JsonObject
    public static class MembershipCardNumBean {

        @JsonField
        String status;
        @JsonField
        public String platform;
        @JsonField
        String user_id;
        @JsonField
        public String pay_time;
        @JsonField
        public String pay_price;
        @JsonField
        String start_time;
        @JsonField
        String end_time;
        @JsonField
        String membership_card_id;
        @JsonField
        public String order_id;
        @JsonField
        public String membership_card_num_id;
        @JsonField
        String add_time;
        @JsonField
        public String unit;
        @JsonField
        String update_time;
        @JsonField
        String membership_card_num;
    }
}
