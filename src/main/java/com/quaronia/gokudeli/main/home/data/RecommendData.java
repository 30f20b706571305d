/*
 * Declares the RecommendData model as four nested layers. The outer object holds data, whose own
 * data holds the paging values and a list of subjects, and each subject pairs a PackageBean with a
 * ShopBean. The @JsonField names tie each Java field to its JSON key. The mapper classes in this
 * package read and assign these fields directly, which is why package-private fields still get
 * filled.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * Extends BaseResponsePojo, so the fields it declares are parsed and written next to data through
 * the base mapper.
 */
@JsonObject
public class RecommendData  extends BaseResponsePojo {
    @JsonField(name = "data")
    public DataBeanX data;

    @JsonObject
    public static class DataBeanX {
        /**
         * Uses the same JSON key "data" as the outer field, so the payload is nested twice, for
         * example {"data":{"data":{"offset":0}}}.
         */
        @JsonField(name = "data")
        public DataBean dataBean;
        @JsonObject
        public static class DataBean {
            /**
             * limit and offset are package-private ints that only this package can read, and they
             * stay 0 when the JSON omits them.
             */
            @JsonField(name = "limit")
            int limit;
            /**
             * The JSON key has a capital P, so a key spelled next_page would not match.
             */
            @JsonField(name = "next_Page")
            String nextPage;
            @JsonField(name = "offset")
            int offset;
            /**
             * Public so that other packages can read the parsed subjects; it is null when the JSON
             * has no array here.
             */
            @JsonField(name = "subjects")
            public List<SubjectsBean> subjects;
            @JsonObject
            public static class SubjectsBean {
                /**
                 * null when the subject has no package object, so readers must check before use.
                 */
                @JsonField(name = "package")
                public PackageBean packageBean;
                @JsonField(name = "shop")
                public ShopBean shopBean;
                @JsonObject
                public static class PackageBean {
                    /**
                     * Fields without public are package-private: the mappers can set them, but
                     * code outside this package cannot read them.
                     */
                    @JsonField(name = "add_time")
                    String addTime;
                    @JsonField(name = "currency")
                    public String currency;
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
                     * These three lists are null when the key is absent or not an array, and they
                     * may contain null entries.
                     */
                    @JsonField(name = "package_type")
                    List<String> packageType;
                    @JsonField(name = "package_type_id")
                    List<String> packageTypeId;
                    @JsonField(name = "picture_url")
                    public String pictureUrl;
                    @JsonField(name = "set_meals_include")
                    List<String> setMealsInclude;
                    @JsonField(name = "shop_id")
                    String shopId;
                    @JsonField(name = "status")
                    String status;
                    @JsonField(name = "update_time")
                    String updateTime;
                }
                @JsonObject
                public static class ShopBean {
                    /**
                     * Same visibility split as PackageBean: only shopName is public, and the other
                     * fields are package-private.
                     */
                    @JsonField(name = "add_time")
                    String addTime;
                    @JsonField(name = "address")
                    String address;
                    @JsonField(name = "area")
                    String area;
                    @JsonField(name = "area_id")
                    String areaId;
                    @JsonField(name = "business_hours")
                    String businessHours;
                    @JsonField(name = "chinese_service")
                    String chineseService;
                    @JsonField(name = "id")
                    String id;
                    @JsonField(name = "language")
                    String language;
                    /**
                     * Latitude and longitude are strings, not numbers.
                     */
                    @JsonField(name = "latitude")
                    String latitude;
                    @JsonField(name = "longitude")
                    String longitude;
                    /**
                     * null when the key is absent or its value is not an array.
                     */
                    @JsonField(name = "payment_method")
                    List<String> paymentMethod;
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
                    @JsonField(name = "shop_pic")
                    List<String> shopPic;
                    @JsonField(name = "status")
                    String status;
                    @JsonField(name = "update_time")
                    String updateTime;
                }
            }
        }
    }
}
