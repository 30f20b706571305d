/*
 * Holds the data for one share action: link, text, description, image URI, QR-code title,
 * description and URL, a count, a user name and avatar, plus a share id, a publish flag and a
 * ShareConfig. Requests are built through ShareRequestBuilder, directly or from a JSONObject, or
 * copied from the LoganSquare-mapped Pojo. They convert back with toJSONObject and toPojo, and
 * they travel between Android components as a Parcel. Static helpers map a ShareChannelType to its
 * icon drawable and tint it when asked.
 */
package com.quaronia.common.share.enumerable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.UiThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShareConfig;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.ImageUtils;
import unnamed.R;

public class ShareRequest implements Parcelable, Serializable {
    /**
     * Android calls this to rebuild instances from a Parcel; createFromParcel delegates to the
     * private Parcel constructor.
     */
    public final static Creator<ShareRequest> CREATOR = new Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel source) {
            return new ShareRequest(source);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };
    /**
     * These public fields map to JSON keys in valueOf(JSONObject) and toJSONObject: text,
     * description, url, image (imageUri), extra, qr_code_title, qr_code_desc, qr_code_url, num,
     * user_name and user_avatar.
     */
    public String url;
    public String text;
    public String description;
    public String imageUri;
    public String qrDesc;
    public String qrTitle;
    public String qrUrl;
    public String extra;
    /**
     * Carried only by the builder and the Parcel; neither the JSON nor the Pojo conversion reads
     * or writes it.
     */
    public String shareId;

    /**
     * Like shareId, this flag is not part of the JSON or Pojo forms; in a Parcel it is one byte, 1
     * or 0.
     */
    public boolean fromPublish;

    /**
     * Parcelled with writeSerializable, so the value read back is cast to ShareConfig.
     */
    public ShareConfig shareConfig;
    public int num;
    public String userName;
    public String userAvatar;

    /**
     * Private, so instances come only from the builder, the valueOf factories or CREATOR.
     */
    private ShareRequest() {
    }

    /**
     * Reads must follow exactly the order writeToParcel writes; adding or reordering a field means
     * changing both methods together.
     */
    private ShareRequest(Parcel source) {
        this.url = source.readString();
        this.text = source.readString();
        this.description = source.readString();
        this.imageUri = source.readString();
        this.extra = source.readString();
        this.shareId = source.readString();
        this.qrTitle = source.readString();
        this.qrDesc = source.readString();
        this.qrUrl = source.readString();
        // Any nonzero byte is read as true; writeToParcel only writes 1 or 0.
        this.fromPublish = source.readByte() != 0;
        this.shareConfig = (ShareConfig) source.readSerializable();
        this.num = source.readInt();
        this.userName = source.readString();
        this.userAvatar = source.readString();
    }

    /**
     * text, description, image and url are required, because getString throws when a key is
     * missing. Any exception, including a null jsonObject, is reported and the method returns
     * null. For example, {"text":"a","description":"b","image":"c","url":"d"} gives extra and all
     * qr fields "", num 0, and empty user name and avatar.
     */
    public static ShareRequest valueOf(final JSONObject jsonObject) {
        try {
            ShareRequestBuilder builder = ShareRequest.builder();
            builder.text = jsonObject.getString("text");
            builder.description = jsonObject.getString("description");
            // The image string goes through Uri.parse and back to a string in setImageUri,
            // replacing the builder's defaultImageUri.
            builder.setImageUri(Uri.parse(jsonObject.getString("image")));
            builder.url = jsonObject.getString("url");
            // A missing optional key becomes "" rather than null.
            builder.extra = jsonObject.has("extra") ? jsonObject.getString("extra") : "";
            builder.qrTitle = jsonObject.has("qr_code_title") ? jsonObject.getString
                    ("qr_code_title") : "";
            builder.qrDesc = jsonObject.has("qr_code_desc") ? jsonObject.getString
                    ("qr_code_desc") : "";
            builder.qrUrl = jsonObject.has("qr_code_url") ? jsonObject.getString
                    ("qr_code_url") : "";
            // optInt gives 0 when the key is absent or not a number.
            builder.num = jsonObject.optInt("num");
            builder.userName = jsonObject.optString("user_name");
            builder.userAvatar = jsonObject.optString("user_avatar");
            // shareId, fromPublish and shareConfig are never read from JSON, so the result has
            // null, false and null there.
            return builder.build();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Get the Drawable of the specified share channel. Call this method on UI thread.
     *
     * @param dark true to tint the drawable with tintColor
     */
    @UiThread
    public static Drawable getShareIconDrawable(Context context,
                                                ShareChannelType channelType, int tintColor, boolean dark) {
        // A channel not handled by the switch keeps 0, and that value is passed on to ImageUtils.
        @DrawableRes int iconResId = 0;
        // Several channels share one icon: NICE_USER and NICE, DELETE and STORY_GIVE_UP_PUBLISH,
        // DOWNLOAD and STORY_SAVE, and HIDE and STORY_UNSUBSCRIBE.
        switch (channelType) {
            case NICE_USER:
                iconResId = R.drawable.common_share_sheet_nice_icon;
                break;
            case NICE:
                iconResId = R.drawable.common_share_sheet_nice_icon;
                break;
            case DOWNLOAD:
                iconResId = R.drawable.common_share_sheet_save_icon;
                break;
            case HIDE:
                iconResId = R.drawable.common_share_sheet_hide_icon;
                break;
            case DELETE:
                iconResId = R.drawable.common_share_sheet_delete_icon;
                break;
            case WECHAT_CONTACTS:
                iconResId = R.drawable.common_share_sheet_wechat_icon;
                break;
            case WECHAT_MOMENT:
                iconResId = R.drawable.common_share_sheet_moments_icon;
                break;
            case QQ:
                iconResId = R.drawable.common_share_sheet_qq_icon;
                break;
            case QZONE:
                iconResId = R.drawable.common_share_sheet_qzone_icon;
                break;
            case WEIBO:
                iconResId = R.drawable.common_share_sheet_sina_icon;
                break;
            case LINK:
                iconResId = R.drawable.common_share_sheet_copy_link_icon;
                break;
            case INSTAGRAM:
                iconResId = R.drawable.common_share_sheet_instagram_icon;
                break;
            case REPORT:
                iconResId = R.drawable.common_share_sheet_report_icon;
                break;
            case STORY_GIVE_UP_PUBLISH:
                iconResId = R.drawable.common_share_sheet_delete_icon;
                break;
            case STORY_SAVE:
                iconResId = R.drawable.common_share_sheet_save_icon;
                break;
            case STORY_SETTING:
                iconResId = R.drawable.common_share_sheet_settings_icon;
                break;
            case STORY_UNSUBSCRIBE:
                iconResId = R.drawable.common_share_sheet_hide_icon;
                break;
            case LIVE_RECORD:
                iconResId = R.drawable.common_share_live_record;
                break;
            case PHONE_CONTACTS:
                iconResId = R.drawable.share_icon_phone;
                break;
            case XIAOMI:
                iconResId = R.drawable.share_icon_xiaomi;
                break;
            case FACEBOOK:
                iconResId = R.drawable.share_icon_facebook_raw;
                break;
            case MORE:
                iconResId = R.drawable.share_icon_more;
                break;
            case SCANCODE:
                iconResId = R.drawable.ic_findfriends_scanning;
                break;
            default:
                break;
        }
        // dark picks the tinted variant using tintColor; when dark is false, tintColor is ignored.
        return dark ? ImageUtils.getTintedDrawable(context, iconResId, tintColor)
                : ImageUtils.getDrawable(context, iconResId);
    }

    /**
     * Get the Drawable of the specified share channel for the capture screen.
     *
     * @param dark true to tint the drawable with tintColor
     */
    @SuppressWarnings("Duplicates")
    public static Drawable getShareIconDrawableForCapture(Context context,
                                                          ShareChannelType channelType, int tintColor, boolean dark) {
        // Only six channels have a capture-screen icon, the selected-state drawables; every other
        // channel leaves 0.
        @DrawableRes int iconResId = 0;
        switch (channelType) {
            case WECHAT_CONTACTS:
                iconResId = R.drawable.common_create_live_share_wechat_selected;
                break;
            case WECHAT_MOMENT:
                iconResId = R.drawable.common_share_moments_selected;
                break;
            case QQ:
                iconResId = R.drawable.common_create_live_share_qq_selected;
                break;
            case QZONE:
                iconResId = R.drawable.common_share_qzone_selected;
                break;
            case WEIBO:
                iconResId = R.drawable.common_share_weibo_selected;
                break;
            case CAPTURE_SAVE_VIDEO:
                iconResId = R.drawable.live_screen_recording_save;
                break;
            default:
                break;
        }
        // Same tint rule as getShareIconDrawable: tintColor matters only when dark is true.
        return dark ? ImageUtils.getTintedDrawable(context, iconResId, tintColor)
                : ImageUtils.getDrawable(context, iconResId);
    }

    /**
     * A fresh builder starts with imageUri set to the current ShareRequestBuilder.defaultImageUri.
     */
    public static ShareRequestBuilder builder() {
        return new ShareRequestBuilder();
    }

    /**
     * Copies every field of request, shareId, fromPublish and shareConfig included; a null request
     * gives the same state as builder().
     */
    public static ShareRequestBuilder builder(ShareRequest request) {
        return new ShareRequestBuilder(request);
    }

    public void setShareConfig(ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }

    /**
     * Writes the same eleven keys that valueOf(JSONObject) reads, without shareId, fromPublish or
     * shareConfig. Because JSONObject.put with a null value removes the key, a request whose text,
     * description, imageUri or url is null gives JSON that valueOf(JSONObject) turns into null.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", this.text);
            jsonObject.put("url", this.url);
            jsonObject.put("description", this.description);
            jsonObject.put("image", this.imageUri);
            jsonObject.put("extra", this.extra);
            jsonObject.put("qr_code_desc", this.qrDesc);
            jsonObject.put("qr_code_title", this.qrTitle);
            jsonObject.put("qr_code_url", this.qrUrl);
            jsonObject.put("num", this.num);
            jsonObject.put("user_name", this.userName);
            jsonObject.put("user_avatar", this.userAvatar);
        } catch (Exception e) {
            // A failure is only reported; the partly filled object is still returned.
            ErrorReporter.report(e);
        }
        return jsonObject;
    }

    /**
     * Copies the same eleven fields as toJSONObject; altDescription stays null, and shareId,
     * fromPublish and shareConfig are left behind.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.text = this.text;
        pojo.url = this.url;
        pojo.description = this.description;
        pojo.imageUri = this.imageUri;
        pojo.extra = this.extra;
        pojo.qrDesc = this.qrDesc;
        pojo.qrTitle = this.qrTitle;
        pojo.qrUrl = this.qrUrl;
        pojo.num = this.num;
        pojo.userName = this.userName;
        pojo.userAvatar = this.userAvatar;
        return pojo;
    }

    /**
     * Unlike valueOf(JSONObject), this never returns null: a null pojo gives an empty request. No
     * default image is applied, and altDescription is not read.
     */
    public static ShareRequest valueOf(Pojo pojo) {
        ShareRequest request = new ShareRequest();
        if (pojo != null) {
            request.url = pojo.url;
            request.text = pojo.text;
            request.description = pojo.description;
            request.imageUri = pojo.imageUri;
            request.extra = pojo.extra;
            request.qrUrl = pojo.qrUrl;
            request.qrDesc = pojo.qrDesc;
            request.qrTitle = pojo.qrTitle;
            request.num = pojo.num;
            request.userName = pojo.userName;
            request.userAvatar = pojo.userAvatar;
        }
        return request;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    /**
     * Field order here defines the Parcel format read by the private constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.text);
        dest.writeString(this.description);
        dest.writeString(this.imageUri);
        dest.writeString(this.extra);
        dest.writeString(this.shareId);
        dest.writeString(this.qrTitle);
        dest.writeString(this.qrDesc);
        dest.writeString(this.qrUrl);
        dest.writeByte((byte) (this.fromPublish ? 1 : 0));
        // A null shareConfig is written too and comes back as null.
        dest.writeSerializable(this.shareConfig);
        dest.writeInt(this.num);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
    }

    /**
     * The qr fields are public, text through userAvatar are package-private, and imageUri can only
     * be set through setImageUri. valueOf(JSONObject) fills the package-private fields directly.
     */
    public static final class ShareRequestBuilder {
        /**
         * Static and mutable, and shared by all builders; the imageUri initializer reads it when
         * each builder is constructed, so a change affects only builders created afterward.
         */
        public static String defaultImageUri = "";
        public String qrDesc;
        public String qrTitle;
        public String qrUrl;
        String text;
        String description;
        String url;
        String extra;
        int num;
        String userName;
        String userAvatar;
        private String imageUri = defaultImageUri;
        private ShareConfig shareConfig;
        private boolean fromPublish;
        private String shareId;

        public ShareRequestBuilder() {
        }

        public ShareRequestBuilder(ShareRequest request) {
            if (request != null) {
                this.text = request.text;
                this.description = request.description;
                this.url = request.url;
                this.imageUri = request.imageUri;
                this.extra = request.extra;
                this.shareConfig = request.shareConfig;
                this.shareId = request.shareId;
                this.qrTitle = request.qrTitle;
                this.qrDesc = request.qrDesc;
                this.qrUrl = request.qrUrl;
                this.fromPublish = request.fromPublish;
                this.num = request.num;
                this.userName = request.userName;
                this.userAvatar = request.userAvatar;
            }
        }

        /**
         * Stores the Uri's string form and returns this for chaining; a null Uri throws
         * NullPointerException.
         */
        public final ShareRequestBuilder setImageUri(Uri imageUri) {
            this.imageUri = imageUri.toString();
            return this;
        }

        /**
         * Each call returns a new ShareRequest holding the builder's current values, so one
         * builder can produce several requests.
         */
        public final ShareRequest build() {
            ShareRequest result = new ShareRequest();
            result.text = this.text;
            result.url = this.url;
            result.description = this.description;
            result.imageUri = this.imageUri;
            result.extra = this.extra;
            result.extra = this.extra;
            result.shareConfig = this.shareConfig;
            result.shareId = this.shareId;
            result.qrTitle = this.qrTitle;
            result.qrDesc = this.qrDesc;
            result.qrUrl = this.qrUrl;
            result.fromPublish = this.fromPublish;
            result.num = this.num;
            result.userAvatar = this.userAvatar;
            result.userName = this.userName;
            return result;
        }
    }

    /**
     * LoganSquare maps this class to and from JSON; it mirrors the eleven JSON fields of
     * ShareRequest.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
        /**
         * Either "image" or "pic" in the input fills imageUri.
         */
        @JsonField(name = {"image", "pic"})
        public String imageUri;
        @JsonField(name = "description")
        public String description;
        /**
         * "desc" is parsed into its own field and is not merged into description.
         */
        @JsonField(name = "desc")
        public String altDescription;
        @JsonField(name = "extra")
        public String extra;

        @JsonField(name = "qr_code_title")
        public String qrTitle;
        @JsonField(name = "qr_code_desc")
        public String qrDesc;
        @JsonField(name = "qr_code_url")
        public String qrUrl;
        @JsonField(name = "num")
        public int num = 0;

        @JsonField(name = "user_name")
        public String userName;
        @JsonField(name = "user_avatar")
        public String userAvatar;

        public Pojo() {
        }
    }

}
