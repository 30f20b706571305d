/*
 * Holds the shop and the package parsed from a detail response, with a nested bean for each. The
 * @JsonField names are the wire keys that the mapper classes match in parseField and write in
 * serialize, so a key change has to be made in both places. Every field is public and set directly
 * by the mappers; any of them may be null when its key is absent or its value has the wrong type.
 */
package com.quaronia.gokudeli.shopdetail.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of package/detail: the package and the shop that serves it.
 */
@JsonObject
public class ShopDetailData {

    /**
     * Null when "shop" is absent or its value is not an object.
     */
    @JsonField(name = "shop")
    public ShopBean shop;

    /**
     * The key "package" is a Java keyword, so the field carries another name.
     */
    @JsonField(name = "package")
    public PackageBean mealPackage;

    /**
     * Serializable, since ShopMapActivity receives it as an extra.
     */
    @JsonObject
    public static class ShopBean implements Serializable {
        /**
         * Kept as a string even when the JSON gives a number.
         */
        @JsonField(name = "shop_id")
        public String shop_id;
        @JsonField(name = "shop_name")
        public String shop_name;
        @JsonField(name = "address")
        public String address;
        @JsonField(name = "phone")
        public String phone;
        /** Coordinates as decimal strings, e.g. "35.6909". */
        @JsonField(name = "latitude")
        public String latitude;
        /**
         * Same decimal string form as latitude; nothing here converts it.
         */
        @JsonField(name = "longitude")
        public String longitude;
        @JsonField(name = "seat")
        public String seat;
        @JsonField(name = "business_hours")
        public String business_hours;
        @JsonField(name = "shop_introduction")
        public String shop_introduction;
        /** "yes" when cash coupons are accepted. */
        @JsonField(name = "cash_coupon")
        public String cash_coupon;
        /**
         * Null when the key is absent or not an array; may hold null entries from a JSON null.
         */
        @JsonField(name = "payment_method")
        public List<String> payment_method;
        /**
         * Same null rules as payment_method.
         */
        @JsonField(name = "shop_pic")
        public List<String> shop_pic;

        /**
         * The getters return the fields themselves, so a returned list is the bean's own list;
         * cash_coupon has no getter.
         */
        public String getShop_id() { return shop_id; }
        public String getShop_name() { return shop_name; }
        public String getAddress() { return address; }
        public String getPhone() { return phone; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }
        public String getSeat() { return seat; }
        public String getBusiness_hours() { return business_hours; }
        public String getShop_introduction() { return shop_introduction; }
        public List<String> getPayment_method() { return payment_method; }
        public List<String> getShop_pic() { return shop_pic; }
    }

    /**
     * Unlike ShopBean it does not implement Serializable, so it cannot travel as a Serializable
     * extra.
     */
    @JsonObject
    public static class PackageBean {
        @JsonField(name = "package_name")
        public String name;
        @JsonField(name = "picture_url")
        public String imageUrl;
        @JsonField(name = "currency")
        public String currency;
        /**
         * Prices and the discount are kept as the strings the JSON gave, without numeric parsing.
         */
        @JsonField(name = "original_price")
        public String originalPrice;
        @JsonField(name = "discounted_price")
        public String price;
        @JsonField(name = "discount")
        public String discount;
        /** Serving hours, e.g. "11:30-14:00". */
        @JsonField(name = "dissipate")
        public String mealTime;
        @JsonField(name = "package_introduction")
        public String description;
        /** Package types, e.g. ["Sushi"]. */
        @JsonField(name = "package_type")
        public List<String> tags;
        /** "lunch" or "dinner". */
        @JsonField(name = "icon")
        public List<String> mealTypes;
        /** Dishes of the set. */
        @JsonField(name = "set_meals_include")
        public List<String> contents;
        /**
         * Null when absent or not an array.
         */
        @JsonField(name = "notes")
        public List<String> notes;
    }
}
