/*
 * Holds a city list response: a "list" array of city entries, each with city, city id and country
 * strings, plus a numeric selected city id.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class CityListData {
    @JsonField(name = "list")
    public List<ListBean> cities;

    /**
     * Package-private, so only code in this package, including its mapper, reads or sets it.
     */
    @JsonField(name = "selected_city_id")
    int selectedCityId;

    @JsonObject
    public static class ListBean {
        @JsonField(name = "city")
        public String city;

        @JsonField(name = "city_id")
        public String cityId;

        @JsonField(name = "country")
        String country;

    }
}
