/*
 * Defines the nested shape of the shop-list response. ShopListData holds "data", whose DataBeanX
 * holds "head_banner" and an inner "data" paging block. That block's "subjects" array pairs a
 * package with a shop. Each field is tagged with the JSON key it maps to, and the mapper classes
 * in this package read and write those keys through the same literals, so a key changed here must
 * also change there. Fields without public are package-private and reachable only from this
 * package, which is how the mappers set them.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * Extends BaseResponsePojo, whose mapper the ShopListData mapper calls for every key other than
 * "data".
 */
@JsonObject
public class ShopListData extends BaseResponsePojo {
    /**
     * Outer "data" key: in {"data": {"data": {...}}}, the outer object fills this field and the
     * inner one fills DataBeanX.dataBean.
     */
    @JsonField(name = "data")
    public DataBeanX dataBeanX;

    /**
     * The nested classes are static, so each can be created with no enclosing instance, as the
     * mappers do with new DataBeanX().
     */
    @JsonObject
    public static class DataBeanX {
        @JsonField(name = "head_banner")
        public HeadBannerBean headBanner;

        @JsonField(name = "data")
        public DataBean dataBean;

        @JsonObject
        public static class DataBean {
            /**
             * Stays null when the key is absent or JSON null, and is then left out on output.
             */
            @JsonField(name = "next_page")
            public String nextPage;

            /**
             * offset and limit are int, so a missing key reads as 0 and is always written back.
             */
            @JsonField(name = "offset")
            public int offset;

            @JsonField(name = "limit")
            public int limit;

            /**
             * Null when the key is absent or not an array; it may hold null entries that came from
             * JSON null elements.
             */
            @JsonField(name = "subjects")
            public List<SubjectsBean> subjects;

            @JsonObject
            public static class SubjectsBean {
                @JsonField(name = "package")
                public PackageBean packageBean;

                @JsonField(name = "shop")
                public ShopBean shopBean;

                @JsonObject
                public static class PackageBean {
                    /**
                     * All package values are strings, including prices and IDs; the mapper
                     * converts numeric JSON to its text.
                     */
                    @JsonField(name = "package_id")
                    public String packageId;

                    /**
                     * Package-private, unlike packageId, so only code in this package can read it.
                     */
                    @JsonField(name = "shop_id")
                    String shopId;

                    @JsonField(name = "discounted_price")
                    public String discountedPrice;
                    @JsonField(name = "original_price")
                    public String originalPrice;
                    @JsonField(name = "package_name")
                    public String packageName;
                    @JsonField(name = "discount")
                    public String discount;
                    @JsonField(name = "picture_url")
                    public String pictureUrl;
                    /**
                     * Holds a list even though the key "package_type" is singular; a non-array
                     * value makes it null.
                     */
                    @JsonField(name = "package_type")
                    public List<String> packageTypes;

                    @JsonField(name = "status")
                    String status;
                    @JsonField(name = "add_time")
                    String addTime;
                    @JsonField(name = "update_time")
                    String updateTime;
                    @JsonField(name = "id")
                    String id;
                    @JsonField(name = "language")
                    String language;
                    @JsonField(name = "package_introduction")
                    String packageIntroduction;
                    @JsonField(name = "dissipate")
                    String dissipate;
                    @JsonField(name = "package_type_id")
                    List<String> packageTypeIds;
                    @JsonField(name = "set_meals_include")
                    List<String> setMealsIncludes;
                    @JsonField(name = "icon")
                    public List<String> icons;
                    @JsonField(name = "currency")
                    public String currency;
                    @JsonField(name = "distance")
                    public String distance;

                }

                /**
                 * Only shopName and cashCoupon are public; the other fields are visible only
                 * inside this package.
                 */
                @JsonObject
                public static class ShopBean {
                    @JsonField(name = "area")
                    String area;
                    @JsonField(name = "area_id")
                    String areaId;
                    @JsonField(name = "latitude")
                    String latitude;
                    @JsonField(name = "seat")
                    String seat;
                    @JsonField(name = "phone")
                    String phone;
                    @JsonField(name = "shop_name")
                    public String shopName;
                    @JsonField(name = "address")
                    String address;
                    @JsonField(name = "cash_coupon")
                    public String cashCoupon;
                    @JsonField(name = "longitude")
                    String longitude;
                    @JsonField(name = "shop_id")
                    String shopId;
                    @JsonField(name = "business_hours")
                    String businessHours;
                    @JsonField(name = "shop_introduction")
                    String shopIntroduction;
                    /**
                     * Filled only from a JSON array; an absent or non-array value gives null.
                     */
                    @JsonField(name = "payment_method")
                    List<String> paymentMethods;
                    @JsonField(name = "shop_pic")
                    List<String> shopPics;
                    @JsonField(name = "status")
                    String status;
                    @JsonField(name = "add_time")
                    String addTime;
                    @JsonField(name = "update_time")
                    String updateTime;
                    @JsonField(name = "id")
                    String id;
                    @JsonField(name = "language")
                    String language;
                    @JsonField(name = "chinese_service")
                    String chineseService;
                }
            }
        }

        /**
         * Sits beside the paging block inside DataBeanX; all of its fields are package-private.
         */
        @JsonObject
        public static class HeadBannerBean {
            @JsonField(name = "default_title")
            String defaultTitle;
            @JsonField(name = "default_introduction")
            String defaultIntroduction;
            @JsonField(name = "default_picture")
            String defaultPicture;
            @JsonField(name = "search_nearby")
            List<String> searchNearby;
            @JsonField(name = "search_type")
            List<String> searchTypes;
        }
    }
}
