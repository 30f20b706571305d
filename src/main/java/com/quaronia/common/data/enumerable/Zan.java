/*
 * Holds a user entry with id, name, avatar, gender and verification details, filled from JSON by
 * its mapper and writable to an Android parcel. statusText and extraInfo are not read from JSON by
 * the mapper and travel only through the parcel. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanConverter;

@JsonObject
public class Zan implements Parcelable {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = {"avatar", "avatar_70", "avatar_54"})
    public String avatar;

    /**
     * Stays "male" only when gender is absent from the JSON; an explicit null there overwrites it
     * with null.
     */
    @JsonField(name = "gender")
    public String gender = "male";

    @JsonField(name = "is_verified", typeConverter = BooleanConverter.class)
    public boolean verified = false;

    @JsonField(name = "verified_reason")
    public String verifiedReason;

    /**
     * Defaults to an empty string and is not mapped to JSON.
     */
    public String statusText = "";

    public String extraInfo = "";

    @JsonField(name = "verify_info")
    public VerifyInfoPojo verifyInfo;

    public Zan() {
    }

    private Zan(Parcel in) {
        id = in.readLong();
        name = in.readString();
        avatar = in.readString();
        gender = in.readString();
        // The flag crosses the parcel as the string "yes" or "no", and any string other than "yes"
        // reads as false.
        verified = in.readString().equals("yes");
        verifiedReason = in.readString();
        statusText = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(gender);
        dest.writeString(verified ? "yes" : "no");
        dest.writeString(verifiedReason);
        dest.writeString(statusText);
        dest.writeString(extraInfo);
    }

    public static final Parcelable.Creator<Zan> CREATOR = new Parcelable.Creator() {
        public Zan createFromParcel(Parcel in) {
            return new Zan(in);
        }

        public Zan[] newArray(int size) {
            return new Zan[size];
        }
    };

    @JsonObject
    public static class VerifyInfoPojo {
        @JsonField(name = "verify_type")
        public int verifyType;

        @JsonField(name = "verify_des")
        public String verifyDes;

        @JsonField(name = "verify_text")
        public String verifyText;
    }
}
