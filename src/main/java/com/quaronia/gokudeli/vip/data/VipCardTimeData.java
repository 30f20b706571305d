/*
 * Holds the calendar list read by its LoganSquare mapper; each CalendarBean carries three string
 * fields, two of them package-private.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class VipCardTimeData {

    @JsonObject
    public static class CalendarBean {
        @JsonField(name = "data_time")
        public String dataTime;

        @JsonField(name = "data")
        String data;

        @JsonField(name = "available")
        String available;
    }

    /**
     * Null when the key is absent or does not hold an array.
     */
    @JsonField(name = "calendar")
    public List<CalendarBean> calendar;
}
