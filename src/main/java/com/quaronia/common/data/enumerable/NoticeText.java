/*
 * Holds notice text as three lists of TextItem, one each for the JSON keys cn, en and i18n; each
 * list is null when its key is absent or not an array.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NoticeText {
    @JsonField(name = "cn")
    public List<TextItem> chineseTexts;
    @JsonField(name = "en")
    public List<TextItem> englishTexts;
    @JsonField(name = "i18n")
    public List<TextItem> i18nTexts;

    @JsonObject
    public static class TextItem {
        @JsonField(name = "text")
        public String text;
    }
}
