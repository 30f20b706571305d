/*
 * Holds the Pojo describing a link button: its label text, target url, an is_advert number and a
 * map of extra ad fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

public final class LinkBtnAdInfo {

    @JsonObject
    public static class Pojo {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "is_advert")
        public int isAdvert;
        /**
         * Null when the JSON lacked ad_info or gave a non-object value for it.
         */
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }
}
