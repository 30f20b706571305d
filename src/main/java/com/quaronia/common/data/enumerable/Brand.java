/*
 * Holds a brand or tag record that moves between Android components as a Parcelable, with nested
 * Pojo and TagInfoPojo classes describing its JSON form for their LoganSquare mapper classes. The
 * Parcel constructor and writeToParcel read and write the same fields in the same order, so a
 * field added to one must go into the other at the same position. TypeConverter and Type translate
 * the server's type strings to enum constants and back, with unknown strings reported and turned
 * into null.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanConverter;
import unnamed.ErrorReporter;
import unnamed.NormalSearchResult;
import unnamed.ShareCallbackBase;

public class Brand extends NormalSearchResult implements Parcelable, ShareCallbackBase, SearchResult {
    private static final ShareChannelType[] SHARE_CHANNELS = new ShareChannelType[]{ShareChannelType
            .WECHAT_MOMENT, ShareChannelType.WECHAT_CONTACTS, ShareChannelType.QQ, ShareChannelType
            .QZONE, ShareChannelType.WEIBO, ShareChannelType.LINK};
    public long createTime;
    public long updateTime;
    //品牌或标签名称
    public String name = "";
    public String description;
    public String picture = "";
    public String introduction;
    public List<String> alias;
    //是否关注
    public boolean followed;
    public int userNum;
    public String iconPic;
    //标签类型
    public Type type;
    public Type secondaryType;
    public int followerNum;
    public int showCount;
    public String poiId;
    public String longitude;
    public String latitude;
    public long photos;
    public boolean personal = false;
    public String competitive;
    public String strategySource;
    public String sense;
    public long visitCount;
    public long followCount;
    public long latestTime;
    public String extraDescription;
    private Map<ShareChannelType, ShareRequest> shareRequests;
    public String ctype;
    /**
     * Parcelled with writeMap, so its keys and values must be types a Parcel can write.
     */
    public Map<String, String> extras;
    public boolean enabled;

    public Brand() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of step shifts
     * every later value.
     */
    public Brand(Parcel in) {
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
        this.introduction = in.readString();
        if (alias == null) {
            alias = new ArrayList();
        }
        this.alias = in.readArrayList(ArrayList.class.getClassLoader());
        this.poiId = in.readString();
        this.strategySource = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.sense = in.readString();
        this.ctype = in.readString();
        this.followed = in.readByte() != 0;
        // -1 stands for null; any other value is an ordinal into Type, so 4 gives USER, and a
        // number past the last constant throws ArrayIndexOutOfBoundsException.
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        tmpType = in.readInt();
        this.secondaryType = tmpType == -1 ? null : Type.values()[tmpType];
        this.userNum = in.readInt();
        this.followerNum = in.readInt();
        this.showCount = in.readInt();
        if (this.extras == null) {
            this.extras = new HashMap();
        }
        this.extras = in.readHashMap(HashMap.class.getClassLoader());
        this.iconPic = in.readString();
        // The map comes back through Java serialization and must be a HashMap, or this cast throws
        // ClassCastException.
        this.shareRequests = (HashMap) in.readSerializable();
        tmpType = in.readInt();
        // resultType is inherited and uses the same -1-for-null ordinal scheme as type.
        this.resultType = (tmpType == -1) ? null : SearchResultType.values()[tmpType];
        this.photos = in.readLong();
        this.personal = in.readByte() != 0;
        this.competitive = in.readString();
        this.extraDescription = in.readString();
        this.visitCount = in.readLong();
        this.followCount = in.readLong();
        this.latestTime = in.readLong();
        this.enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.picture);
        dest.writeString(this.introduction);
        // A null alias is replaced before writing, so the reader gets an empty list instead of
        // null, and this object keeps the new empty list afterwards.
        if (alias == null) {
            alias = new ArrayList();
        }
        dest.writeList(this.alias);
        dest.writeString(this.poiId);
        dest.writeString(this.strategySource);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.sense);
        dest.writeString(this.ctype);
        // Booleans go out as one byte, 1 or 0, matched by the != 0 test on read.
        dest.writeByte(followed ? (byte) 1 : (byte) 0);
        // Enums travel as ordinals with -1 for null, so reordering the Type constants changes what
        // a parcelled number decodes to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.secondaryType == null ? -1 : this.secondaryType.ordinal());
        dest.writeInt(this.userNum);
        dest.writeInt(this.followerNum);
        dest.writeInt(this.showCount);
        dest.writeMap(this.extras);
        dest.writeString(this.iconPic);
        // The share request map is written by Java serialization, so its keys and values must be
        // serializable or writing fails.
        dest.writeSerializable((Serializable) shareRequests);
        dest.writeInt(resultType == null ? -1 : this.resultType.ordinal());
        dest.writeLong(this.photos);
        dest.writeByte((byte) (personal ? 1 : 0));
        dest.writeString(this.competitive);
        dest.writeString(this.extraDescription);
        dest.writeLong(this.visitCount);
        dest.writeLong(this.followCount);
        dest.writeLong(this.latestTime);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    /**
     * Required by Parcelable; rebuilds a Brand through the Parcel constructor.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Fields initialised to "" keep that value when their key is absent from the JSON, but become
     * null when the key holds JSON null.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name = "";

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "description")
        public String description = "";

        @JsonField(name = "picture")
        public String picture = "";

        @JsonField(name = "introduction")
        public String introduction = "";

        @JsonField(name = "alias")
        public List<String> alias;

        @JsonField(name = "poiid")
        public String poiId;

        @JsonField(name = "strategy_source")
        public String strategySource;

        @JsonField(name = "longitude")
        public String longitude;

        @JsonField(name = "latitude")
        public String latitude;

        @JsonField(name = "sense")
        public String sense;

        @JsonField(name = "ctype")
        public String ctype;

        @JsonField(name = "is_personal", typeConverter = BooleanConverter.class)
        public boolean personal;

        @JsonField(name = "user_num")
        public int userNum;

        @JsonField(name = "follower_num")
        public int followerNum;

        /**
         * Both keys are accepted on read; the mapper writes only showCount.
         */
        @JsonField(name = {"showCount", "show_num"})
        public int showCount;

        @JsonField(name = "is_followed", typeConverter = BooleanConverter.class)
        public boolean followed;

        @JsonField(name = "type", typeConverter = TypeConverter.class)
        public Type type;

        /**
         * Filled by the TagInfoPojo mapper; null when the key is missing or its value is not an
         * object.
         */
        @JsonField(name = "tag_info")
        public TagInfoPojo tagInfo;

        @JsonField(name = "photos")
        public long photos;

        @JsonField(name = "competitive")
        public String competitive = "";

        @JsonField(name = "icon_pic")
        public String iconPic = "";
    }

    /**
     * Nested tag_info object: an id, a name and a type in the same string form as the outer type
     * field.
     */
    @JsonObject
    public static class TagInfoPojo {
        @JsonField(name = "type", typeConverter = TypeConverter.class)
        public Type type;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;
    }

    /**
     * Bridges Type and its JSON string: reading goes through Type.getInstance and writing uses
     * raw, so "brand" reads as BRAND and is written back as "exists".
     */
    public static final class TypeConverter extends StringBasedTypeConverter<Type> {

        @Override
        public Type getFromString(String string) {
            return parseType(string);
        }

        @Override
        public String convertToString(Type object) {
            // A null Type is written as a null string.
            return object == null ? null : object.raw;
        }

        // Unknown raw values are reported and mapped to null
        private static Type parseType(String rawStr) {
            Type type = null;
            // A null rawStr also ends up in the catch, because a switch on a null String throws
            // NullPointerException.
            try {
                type = Type.getInstance(rawStr);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return type;
        }
    }

    /**
     * Each constant carries raw, the string it is written as; getInstance also accepts the extra
     * spellings "brand" and "".
     */
    public enum Type {
        BRAND("exists"),
        CUSTOM_GEOLOCATION("custom_point"),
        OFFICIAL_GEOLOCATION("offical_point"),
        INTEREST("interest"),
        USER("user"),
        CUSTOM("undefined"),
        MUSIC("music"),
        OTHER("other")
        ;

        private Type(String raw) {
            this.raw = raw;
        }

        public String raw = "";

        /**
         * Returns the wire string rather than the constant name, so concatenation shows
         * "custom_point" for CUSTOM_GEOLOCATION, while name() still gives the constant name.
         */
        @Override
        public String toString() {
            return this.raw;
        }

        /**
         * Matching is exact and case-sensitive: "Brand" throws, while "brand" and "exists" both
         * give BRAND, and "" and "undefined" both give CUSTOM.
         */
        public static Type getInstance(String rawStr) throws Exception {
            switch (rawStr) {
                case "exists":
                case "brand":
                    return BRAND;
                case "custom_point":
                    return CUSTOM_GEOLOCATION;
                case "offical_point":
                    return OFFICIAL_GEOLOCATION;
                case "interest":
                    return INTEREST;
                case "user":
                    return USER;
                case "undefined":
                case "":
                    return CUSTOM;
                case "music":
                    return MUSIC;
                case "other":
                    return OTHER;
                default:
                    throw new Exception("unknown type raw:" + rawStr);


            }
        }
    }
}
