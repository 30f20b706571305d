/*
 * Holds a sticker group's id, names, intros and picture URLs for JSON binding, with each field
 * tagged by its JSON key.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanConverter;

@JsonObject
public class BaseStickerGroup {
    @JsonField(name = "id")
    public String stickerGroupId;
    @JsonField(name = "name_cn")
    public String chineseName;
    @JsonField(name = "name_en")
    public String englishName;
    @JsonField(name = "intro_cn")
    public String chineseIntro;
    @JsonField(name = "intro_en")
    public String englishIntro;
    @JsonField(name = "normal_pic")
    public String normalPicUrl;
    @JsonField(name = "small_pic")
    public String smallPicUrl;
    /**
     * The typeConverter makes the mapper parse and write is_lock through BooleanConverter rather
     * than as a plain JSON boolean.
     */
    @JsonField(name = "is_lock", typeConverter = BooleanConverter.class)
    public boolean isLocked;
}
