/*
 * Holds a rectangle's height, width and x and y offsets as floats, which move between components
 * as a Parcelable, through Java serialization, and to JSON either through its mapper class or
 * toJSONObject. The Parcel constructor reads the four floats in the order writeToParcel writes
 * them.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ErrorReporter;

@JsonObject
public class FeedRect implements Parcelable, Serializable {

    @JsonField(name = "feedHeight")
    public float feedHeight;
    @JsonField(name = "feedWidth")
    public float feedWidth;
    @JsonField(name = "feedOffsetY")
    public float feedOffsetY;
    @JsonField(name = "feedOffsetX")
    public float feedOffsetX;

    public FeedRect() {
    }

    /**
     * Order is height, width, offset Y, offset X; it must match writeToParcel, and it differs from
     * the order the JSON mapper uses.
     */
    protected FeedRect(Parcel in) {
        this.feedHeight = in.readFloat();
        this.feedWidth = in.readFloat();
        this.feedOffsetY = in.readFloat();
        this.feedOffsetX = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.feedHeight);
        dest.writeFloat(this.feedWidth);
        dest.writeFloat(this.feedOffsetY);
        dest.writeFloat(this.feedOffsetX);
    }

    public static final Parcelable.Creator<FeedRect> CREATOR = new Parcelable.Creator<FeedRect>() {
        @Override
        public FeedRect createFromParcel(Parcel source) {
            return new FeedRect(source);
        }

        @Override
        public FeedRect[] newArray(int size) {
            return new FeedRect[size];
        }
    };

    /**
     * Floats are widened to double on put, so 0.1f appears as 0.10000000149011612. put rejects NaN
     * and infinite values with JSONException, which is reported, and the object is returned
     * holding only the keys put before the bad one.
     */
    public JSONObject toJSONObject() {
        JSONObject o = new JSONObject();

        try {
            o.put("feedHeight", feedHeight);
            o.put("feedWidth", feedWidth);
            o.put("feedOffsetY", feedOffsetY);
            o.put("feedOffsetX", feedOffsetX);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return o;
    }

    @Override
    public String toString() {
        return "FeedRect{" +
                "feedHeight=" + feedHeight +
                ", feedWidth=" + feedWidth +
                ", feedOffsetY=" + feedOffsetY +
                ", feedOffsetX=" + feedOffsetX +
                '}';
    }
}
