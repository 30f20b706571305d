/*
 * Carries a tag name and tag sense for an API call, and can pass through Android parcels or Java
 * serialization. writeToParcel and the parcel constructor handle the two strings in the same
 * order, name first and then sense.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TagApiParams implements Parcelable, Serializable {
    public String tagName;
    public String tagSense;

    public TagApiParams(String tagName, String tagSense) {
        this.tagName = tagName;
        // A null sense becomes an empty string, so objects built through this constructor never
        // hold null here; the name is kept as given, null included.
        this.tagSense = tagSense == null ? "" : tagSense;
    }

    protected TagApiParams(Parcel in) {
        tagName = in.readString();
        tagSense = in.readString();
    }

    public static final Creator<TagApiParams> CREATOR = new Creator<TagApiParams>() {
        @Override
        public TagApiParams createFromParcel(Parcel in) {
            return new TagApiParams(in);
        }

        @Override
        public TagApiParams[] newArray(int size) {
            return new TagApiParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagSense);
    }

    @Override
    public String toString() {
        return "TagApiParams{" +
                "tagName='" + tagName + '\'' +
                ", tagSense='" + tagSense + '\'' +
                '}';
    }

}
