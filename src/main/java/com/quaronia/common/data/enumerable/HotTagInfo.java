/*
 * Holds one tag's id, type and name as strings, filled from JSON through its annotated fields and
 * passed between Android components as a Parcelable.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HotTagInfo implements Parcelable {
    @JsonField(name = "tag_id")
    public String tagId;
    @JsonField(name = "tag_type")
    public String tagType;
    @JsonField(name = "tag_name")
    public String tagName;


    public HotTagInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes (id, type, name); changing one order without
     * the other would put each value into the wrong field.
     */
    public HotTagInfo(Parcel in) {
        tagId = in.readString();
        tagType = in.readString();
        tagName = in.readString();
    }

    public static final Creator<HotTagInfo> CREATOR = new Creator<HotTagInfo>() {
        @Override
        public HotTagInfo createFromParcel(Parcel in) {
            return new HotTagInfo(in);
        }

        @Override
        public HotTagInfo[] newArray(int size) {
            return new HotTagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagType);
        dest.writeString(tagName);
    }
}
