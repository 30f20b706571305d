/*
 * Holds an image's id, URLs at several sizes, tags, ratio, FeedRect and request id, and lets
 * Android pass it between components through a Parcel. writeToParcel and the private Parcel
 * constructor form a pair. They must write and read the same fields in the same order, because a
 * Parcel carries no field names. The nested Pojo and ModifyInfoPojo classes describe the JSON
 * shape through LoganSquare annotations, while Image itself carries none.
 */
package com.quaronia.gokudeli.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;

public class Image implements Parcelable {

    public long imageId;

    public String picUrl;

    public String picUrl210, picUrl320, picUrl640, picUrl1080;

    public List<Tag> tags;

    public float imageRatio;

    public FeedRect feedRect;

    public String tplRequestId;

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.imageId);
        dest.writeString(this.picUrl);
        dest.writeString(this.picUrl210);
        dest.writeString(this.picUrl320);
        dest.writeString(this.picUrl640);
        dest.writeString(this.picUrl1080);
        // A null tags list is replaced with an empty one so that writeTypedList always receives a
        // list. This replaces the field on the object being written, not only in the parcel.
        if (this.tags == null) {
            this.tags = new ArrayList<Tag>();
        }
        dest.writeTypedList(this.tags);
        dest.writeFloat(this.imageRatio);
        // Flag value 0 is passed to the nested FeedRect, whatever flags this method received.
        dest.writeParcelable(this.feedRect, 0);
        dest.writeString(this.tplRequestId);
    }

    /**
     * Android uses this creator to rebuild Image instances and arrays from a Parcel. newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Private, so only CREATOR builds an Image from a Parcel. It reads the fields in exactly the
     * order writeToParcel wrote them.
     */
    private Image(Parcel source) {
        this.imageId = source.readLong();
        this.picUrl = source.readString();
        this.picUrl210 = source.readString();
        this.picUrl320 = source.readString();
        this.picUrl640 = source.readString();
        this.picUrl1080 = source.readString();
        // tags has no initializer, so on a newly built instance this branch always runs, and
        // readTypedList fills the fresh list.
        if (this.tags == null) {
            this.tags = new ArrayList<Tag>();
        }
        source.readTypedList(this.tags, Tag.CREATOR);
        this.imageRatio = source.readFloat();
        // FeedRect's own class loader is passed so that its class can be resolved when the object
        // is read back.
        this.feedRect = source.readParcelable(FeedRect.class.getClassLoader());
        this.tplRequestId = source.readString();
    }

    public Image() {
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "imgid")
        public long imageId;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "pic_r210_url")
        public String picUrl210;

        @JsonField(name = "pic_r320_url")
        public String picUrl320;

        @JsonField(name = "pic_r640_url")
        public String picUrl640;

        @JsonField(name = "pic_r1080_url")
        public String picUrl1080;

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tagInfo;

        @JsonField(name = "image_ratio")
        public float imageRatio;

        /**
         * sharpRatio and hasWhiteBorder have no matching field in Image.
         */
        @JsonField(name = "sharp_ratio")
        public float sharpRatio;

        @JsonField(name = "has_white_border", typeConverter = BooleanConverter.class)
        public boolean hasWhiteBorder;

        /**
         * Holds the nested "modify_info" object. It stays null when that key is absent or its
         * value is not an object.
         */
        @JsonField(name = "modify_info")
        public ModifyInfoPojo modifyInfo;

        @JsonObject
        public static class ModifyInfoPojo {
            @JsonField(name = "feedRect")
            public FeedRect feedRect;

            @JsonField(name = "tpl_request_id")
            public String tplRequestId;
        }
    }
}
