package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Activity/Banner payload: the home banners. BannerBean.type picks the banner's action
 * (activation, newuser, invite).
 */
@JsonObject
public class HomeBannerData {
    @JsonField(name = "banner")
    public List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    @JsonObject
    public static class BannerBean {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "image_url")
        public String imageUrl;
    }
}
