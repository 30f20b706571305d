/*
 * Models the VIP card response that the mappers read and write: a savings amount with its
 * currency, an int day_interval and two card lists. list holds ListBean entries and notime_list
 * holds NotimeListBean entries. Every field carries the JSON key LoganSquare uses for it, and each
 * list stays null when its key is missing or its value is not an array. ListBean hides its fields
 * behind getters and setters and implements Serializable, while NotimeListBean exposes its fields
 * directly.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class MyVipCardData {
    /**
     * Kept as text, so the amount stays exactly as sent; for example, "12.50" keeps its trailing
     * zero, and a JSON number becomes its text.
     */
    @JsonField(name = "save_money")
    public String saveMoney;
    @JsonField(name = "save_money_currency")
    public String saveMoneyCurrency;
    /**
     * Stays 0 when the key is missing or not numeric, because the mapper reads it with
     * getValueAsInt.
     */
    @JsonField(name = "day_interval")
    public int dayInterval;
    /**
     * Null when the response lacks the key or gives a non-array value, and may hold null entries
     * for null array elements.
     */
    @JsonField(name = "list")
    public List<ListBean> list;
    /**
     * Follows the same null rules as list; its items carry an expire_time instead of start and end
     * times.
     */
    @JsonField(name = "notime_list")
    public List<NotimeListBean> notimeList;

    @JsonObject
    public static class ListBean implements Serializable{
        /**
         * The fields are private, so the mapper reaches them only through the setters and getters
         * below; renaming an accessor means the mapper's calls must change with it.
         */
        @JsonField(name = "membership_card_id")
        private String membership_card_id;
        @JsonField(name = "unit")
        private String unit;
        @JsonField(name = "time_interval")
        private String time_interval;
        @JsonField(name = "price")
        private String price;
        @JsonField(name = "icon")
        private String icon;
        @JsonField(name = "add_time")
        private String add_time;
        @JsonField(name = "update_time")
        private String update_time;
        @JsonField(name = "membership_card_num_id")
        private String membership_card_num_id;
        @JsonField(name = "start_time")
        private String start_time;
        @JsonField(name = "status")
        private String status;
        @JsonField(name = "order_id")
        private String order_id;
        @JsonField(name = "platform")
        private String platform;
        @JsonField(name = "pay_time")
        private String pay_time;
        @JsonField(name = "can_not_refund_reason")
        private String can_not_refund_reason;
        @JsonField(name = "end_time")
        private String end_time;
        @JsonField(name = "is_gift")
        private String is_gift;
        /**
         * Every field, including the flags and times, is a string, and the mapper stores numbers
         * and booleans as their text, so code reading can_refund or is_gift must compare strings
         * rather than booleans.
         */
        @JsonField(name = "can_refund")
        private String can_refund;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCan_not_refund_reason() {
            return can_not_refund_reason;
        }

        public void setCan_not_refund_reason(String can_not_refund_reason) {
            this.can_not_refund_reason = can_not_refund_reason;
        }

        public String getMembership_card_id() {
            return membership_card_id;
        }

        public void setMembership_card_id(String membership_card_id) {
            this.membership_card_id = membership_card_id;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getMembership_card_num_id() {
            return membership_card_num_id;
        }

        public void setMembership_card_num_id(String membership_card_num_id) {
            this.membership_card_num_id = membership_card_num_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public String getCan_refund() {
            return can_refund;
        }

        public void setCan_refund(String can_refund) {
            this.can_refund = can_refund;
        }
    }

    @JsonObject
    public static class NotimeListBean {

        @JsonField(name = "membership_card_id")
        public String membershipCardId;
        @JsonField(name = "unit")
        public String unit;
        @JsonField(name = "time_interval")
        public String timeInterval;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "add_time")
        public String addTime;
        @JsonField(name = "update_time")
        public String updateTime;
        @JsonField(name = "membership_card_num_id")
        public String membershipCardNumId;
        @JsonField(name = "pay_time")
        public String payTime;
        @JsonField(name = "can_not_refund_reason")
        public String canNotRefundReason;
        /**
         * Package-private, unlike its neighbours, so only code in this package can read it; it is
         * the one int field and defaults to 0 when the key is absent.
         */
        @JsonField(name = "expire_time")
        int expireTime;
        @JsonField(name = "is_gift")
        public String isGift;
        @JsonField(name = "can_refund")
        public String canRefund;
    }
}
