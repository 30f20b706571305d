/*
 * Holds one short video's cover, URLs, id, audio flag and view-count text as read from JSON, and
 * carries those fields plus uuid, sortOrder and duration through Android parcels. The JSON mapper
 * sets only the annotated fields. The parcel constructor reads every field back in exactly the
 * order writeToParcel writes it, so the two must change together.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.UUID;

import unnamed.BooleanConverter;

@JsonObject
public class ShortVideo implements Parcelable {

    public static final Parcelable.Creator<ShortVideo> CREATOR = new Parcelable.Creator() {
        public ShortVideo createFromParcel(Parcel in) {
            return new ShortVideo(in);
        }

        public ShortVideo[] newArray(int size) {
            return new ShortVideo[size];
        }
    };
    @JsonField(name = "cover")
    public String cover;
    @JsonField(name = "upload_cover")
    public String uploadCover;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "vid")
    public long vid;
    /**
     * 是否禁用声音
     */
    @JsonField(name = "disable_audio", typeConverter = BooleanConverter.class)
    public boolean disableAudio;

    /**
     * Not mapped to JSON; it travels only through the parcel, as do sortOrder and duration.
     */
    public UUID uuid;

    public int sortOrder;

    public int duration;

    /**
     * 观看数字符串
     */
    @JsonField(name = "watch_num_desc")
    public String watchNumDesc;
    public ShortVideo() {
    }

    protected ShortVideo(Parcel in) {
        cover = in.readString();
        uploadCover = in.readString();
        url = in.readString();
        vid = in.readLong();
        // writeToParcel stores the flag as a single byte, 1 or 0.
        disableAudio = in.readByte() != 0;
        // A null or empty string means no uuid was written, so the field stays null rather than
        // UUID.fromString failing on it.
        String uuidString = in.readString();
        if (!TextUtils.isEmpty(uuidString)) {
            uuid = UUID.fromString(uuidString);
        }
        sortOrder = in.readInt();
        duration = in.readInt();
        watchNumDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(uploadCover);
        dest.writeString(url);
        dest.writeLong(vid);
        dest.writeByte((byte) (disableAudio ? 1 : 0));
        if (uuid != null) {
            dest.writeString(uuid.toString());
        } else {
            // keep the slot so the reader stays aligned
            dest.writeString(null);
        }
        dest.writeInt(sortOrder);
        dest.writeInt(duration);
        dest.writeString(watchNumDesc);
    }
}
