/*
 * Holds one page of a list response: limit and offset as ints, and a list of ListBean entries.
 * Each entry carries string fields plus a nested PackageBean and ShopBean. The LoganSquare
 * annotations give the JSON key for every field, and the mapper classes in this package read and
 * write these fields directly. Apart from limit and offset, all values are strings or lists of
 * strings.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PackageListData {
    /**
     * Defaults to 0 when absent from the JSON, and is always written back, even when 0.
     */
    @JsonField(name = "limit")
    public int limit;
    /**
     * Null when the "list" key is missing or is not an array; entries can themselves be null when
     * the array holds non-object elements.
     */
    @JsonField(name = "list")
    public List<ListBean> listBeans;
    @JsonField(name = "offset")
    public int offset;

    /**
     * Fields without public are package-private and reachable only from classes in this package,
     * such as the mappers; moving a mapper or this class to another package would cut that access.
     */
    @JsonObject
    public static class ListBean {
        @JsonField(name = "add_time")
        String addTime;
        @JsonField(name = "consume_id")
        String consumeId;
        @JsonField(name = "currency")
        String currency;
        @JsonField(name = "latitude")
        String latitude;
        @JsonField(name = "longitude")
        String longitude;
        /**
         * The JSON key is matched exactly as spelled here and must equal the incoming key
         * character for character.
         */
        @JsonField(name = "mambership_card_num_id")
        String membershipCardNumId;
        /**
         * Null when "package" is missing, null or not an object.
         */
        @JsonField(name = "package")
        public PackageBean packageBean;
        @JsonField(name = "package_id")
        public String packageId;
        @JsonField(name = "shop")
        public ShopBean shopBean;
        @JsonField(name = "shop_id")
        String shopId;
        @JsonField(name = "update_time")
        public String updateTime;
        @JsonField(name = "user_id")
        String userId;

        @JsonObject
        public static class PackageBean {
            @JsonField(name = "add_time")
            String addTime;
            @JsonField(name = "currency")
            public String currency;
            /**
             * Prices and discount are strings, so any arithmetic on them needs explicit parsing by
             * the caller.
             */
            @JsonField(name = "discount")
            public String discount;
            @JsonField(name = "discounted_price")
            public String discountedPrice;
            @JsonField(name = "dissipate")
            String dissipate;
            @JsonField(name = "id")
            String id;
            @JsonField(name = "language")
            String language;
            @JsonField(name = "original_price")
            public String originalPrice;
            @JsonField(name = "package_id")
            public String packageId;
            @JsonField(name = "package_introduction")
            String packageIntroduction;
            @JsonField(name = "package_name")
            public String packageName;
            /**
             * Null when the key is absent or is not an array; otherwise it can contain null
             * entries from JSON null elements.
             */
            @JsonField(name = "package_type")
            public List<String> packageTypes;
            @JsonField(name = "picture_url")
            public String pictureUrl;
            @JsonField(name = "set_meals_include")
            List<String> setMealsIncludes;
            @JsonField(name = "shop_id")
            String shopId;
            @JsonField(name = "status")
            String status;
            @JsonField(name = "update_time")
            String updateTime;
        }

        @JsonObject
        public static class ShopBean {
            @JsonField(name = "add_time")
            String addTime;
            @JsonField(name = "address")
            public String address;
            @JsonField(name = "area")
            String area;
            @JsonField(name = "area_id")
            String areaId;
            @JsonField(name = "business_hours")
            public String businessHours;
            @JsonField(name = "id")
            String id;
            @JsonField(name = "language")
            String language;
            @JsonField(name = "latitude")
            String latitude;
            @JsonField(name = "longitude")
            String longitude;
            @JsonField(name = "phone")
            String phone;
            @JsonField(name = "seat")
            String seat;
            @JsonField(name = "shop_id")
            String shopId;
            @JsonField(name = "shop_introduction")
            String shopIntroduction;
            @JsonField(name = "shop_name")
            public String shopName;
            /**
             * List of picture strings, null unless "shop_pic" arrived as an array.
             */
            @JsonField(name = "shop_pic")
            List<String> shopPics;
            @JsonField(name = "status")
            String status;
            @JsonField(name = "update_time")
            String updateTime;
        }
    }
}
