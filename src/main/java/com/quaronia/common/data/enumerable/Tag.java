/*
 * Holds one tag's position, direction, style and brand data, and moves it across Android parcels
 * as a single JSON string. fromJson parses that JSON into the Pojo tree through LoganSquare, and
 * fromPojo copies it into a Tag, building a Brand whose type and createTime depend on several keys
 * read in a fixed order. toJson runs the reverse path, filling a Pojo from the Tag and its brand
 * and serialising it. writeToParcel and CREATOR rely on these two directions, so a change to one
 * needs the matching change to the other. Conversion failures are reported to ErrorReporter and
 * not thrown.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.BooleanConverter;

public class Tag implements Parcelable {
	/**
	 * Reads back the one string that writeToParcel wrote, so both sides must stay limited to that
	 * single string.
	 */
	public static final Creator<Tag> CREATOR = new Creator<Tag>() {
		@Override
		public Tag createFromParcel(Parcel in) {
			return readTag(in);
		}

		@Override
		public Tag[] newArray(int size) {
			return new Tag[size];
		}

        // Any failure, such as text that is not a JSON object, is reported and yields null, so
        // createFromParcel can return null. A failure inside fromPojo does not reach this catch,
        // because that method returns a partly filled Tag instead.
        private Tag readTag(Parcel in) {
            Tag tag = null;
            try {
                JSONObject source = new JSONObject(in.readString());
                tag = fromJson(source);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return tag;
        }
	};

	/**
	 * Which side a tag faces. It is stored in JSON as 0 or 1 through DirectionConverter, and as
	 * "left" or "right" through toRealString and getInstance(String).
	 */
	public enum Direction {
		LEFT, RIGHT;

        public final String toRealString() {
            return this == LEFT ? "left" : "right";
        }

        /**
         * value must be non-null, since a string switch on null throws NullPointerException. Any
         * other unknown text, such as "Left", maps to LEFT.
         */
        public static Direction getInstance(String value) {
            Direction d = LEFT;
            switch (value) {
                case "left":
                    d = LEFT;
                    break;
                case "right":
                    d = RIGHT;
                    break;
            }
            return d;
        }

        /**
         * Only 1 gives RIGHT and every other number, 2 included, gives LEFT, whereas
         * DirectionConverter.getFromInt turns 2 into RIGHT.
         */
        public static Direction getInstance(int value) {
            Direction d = LEFT;
            switch (value) {
                case 0:
                    d = LEFT;
                    break;
                case 1:
                    d = RIGHT;
                    break;
            }
            return d;
        }
	}

	/**
	 * raw holds the same number TypeConverter writes: 0 for CLASSIC and 1 for CUSTOM.
	 */
	public enum Type {
		CLASSIC(0), CUSTOM(1);
		public final int raw;

		Type(int raw) {
			this.raw = raw;
		}

        /**
         * Only 1 maps to CUSTOM; 0, negative and larger values fall back to CLASSIC.
         */
        public static Type getInstance(int value) throws Exception {
            Type t = CLASSIC;
            switch (value) {
                case 1:
                    t = CUSTOM;
                    break;
            }
            return t;
        }
	}

	/**
	 * offsetX and offsetY come from the top-level pic_x and pic_y keys. picX and picY below come
	 * from the keys of the same names inside position_info, and the two pairs are independent.
	 */
	public double offsetX = 0;
	public double offsetY = 0;
	public Direction direct = Direction.LEFT;
	/**
	 * Set by fromPojo only once every earlier step has succeeded. toJson dereferences it, so a Tag
	 * whose brand is null serialises to an empty JSON object.
	 */
	public Brand brand;
	public Type tagType = Type.CLASSIC;
	public double styleId = 0;
	public String iconPath;
	/**
	 * The text box and picture geometry fields are filled only when position_info is present;
	 * otherwise they stay 0.
	 */
	public double textLeftMargin;
	public double textTopMargin;
	public double textHeight;
	public double textWidth;
	public double picHeight;
	public double picWidth;
	public double picX;
	public double picY;
	public double rotateAngle;
	public boolean unDeletable;
	public String clickUrl;
	/**
	 * tagStyle and subTagStyle are read from and written to tag_info, not the top level.
	 */
	public int tagStyle = 0;
	public int subTagStyle = 0;
	/**
	 * toJson assigns this field to Pojo.adInfo, so AdInfo has to be assignable to Map<String,
	 * String>.
	 */
	public AdInfo adInfo;

    public int isAdvert;
    public boolean isPersonal ;
    public String linkUrl;
    public String linkStyle;

	/**
	 * The Tag is created before the try block, so a failure partway, including a null source, is
	 * reported and the fields set so far are kept rather than null being returned. Brand fields
	 * are filled in a fixed order where later keys win: bid sets createTime, a user subtype
	 * replaces it with did, tag_info.id replaces that, and sub_data.did has the last word. For
	 * example, bid 5, subtype user, did 7 and tag_info id 9 without sub_data give createTime 9 and
	 * updateTime 5.
	 */
	private static Tag fromPojo(Pojo source) {
		Tag tag = new Tag();
		try {
			tag.offsetX = source.x;
			tag.offsetY = source.y;
            tag.isAdvert=source.isAdvert;
            tag.isPersonal=source.isPersonal;
            tag.linkUrl=source.linkUrl;
            tag.linkStyle=source.linkStyle;
			// A missing "direct" key leaves source.direct null, so direct keeps its default LEFT.
			if (source.direct != null) {
				tag.direct = source.direct;
			}
			// updateTime is set only from bid, and toJson writes it back as bid, so the value
			// survives a round trip.
			Brand brand = new Brand();
			brand.createTime = source.bid;
			brand.updateTime = source.bid;
            if (source.adInfo != null) {
				tag.adInfo = AdInfo.valueOf(source.adInfo);
            }

			// CUSTOM is the fallback when type is null or not one of the three strings matched
			// below.
			brand.type = Brand.Type.CUSTOM;
			if (source.type != null) {
				switch (source.type) {
                    case "exists":
                        brand.type = Brand.Type.BRAND;
                        break;
                    case "custom_point":    //自定义点位的标签类型
                        brand.type = Brand.Type.CUSTOM_GEOLOCATION;
                        break;
                    case "offical_point":    //官方点位类标签
                        brand.type = Brand.Type.OFFICIAL_GEOLOCATION;
                        break;
				}
			}
            // A user subtype overrides the brand type chosen from type above.
            if (source.subType != null) {
				if (source.subType.equals("user")) {
					brand.createTime = source.did;
					brand.type = Brand.Type.USER;
				}
			}

			// toJson always writes tag_info, so a Tag read back from a parcel always takes this
			// branch. Apart from picture, each pairing here is reversed in toJson, so a round trip
			// keeps these brand fields.
			if (null != source.tagInfo) {
				brand.createTime = source.tagInfo.id;
				brand.name = source.tagInfo.name;
				brand.picture = source.tagInfo.name;
				brand.longitude = source.tagInfo.poi_id;
				brand.strategySource = source.tagInfo.sense;
				brand.poiId = source.tagInfo.desc;
				brand.sense = source.tagInfo.longitude;
				brand.enabled = source.tagInfo.isPersonal;
				brand.ctype = source.tagInfo.latitude;

				// A non-null tag_info type overrides every earlier choice, including the user
				// subtype.
				if (source.tagInfo.type != null) {
					brand.type = Brand.Type.getInstance(source.tagInfo.type);
				}

				// sub_data is consulted only when its subtype is non-null. Then user gives USER,
				// music gives MUSIC and any other text gives CUSTOM. This is the step that
				// restores USER brands written by toJson.
				if (source.tagInfo.subData != null) {
					if (source.tagInfo.subData.type != null) {
						brand.createTime = source.tagInfo.subData.did;
						brand.type = source.tagInfo.subData.type.equals("user") ? Brand.Type.USER
								: Brand.Type.CUSTOM;
						if (source.tagInfo.subData.type.equals("music")) {
							brand.type = Brand.Type.MUSIC;
						}
					}
				}
				tag.tagStyle = source.tagInfo.tagStyle;
				tag.subTagStyle = source.tagInfo.subTagStyle;
			}
            tag.brand = brand;

			// Pojo defaults tagType to CLASSIC, so an absent show_type still gives a non-null
			// value here.
			tag.tagType = source.tagType;
			tag.styleId = source.styleId;
			tag.iconPath = source.iconPath;
			tag.unDeletable = source.unDeletable;
			tag.clickUrl = source.clickUrl;
            if (source.positionInfo != null) {
				tag.textLeftMargin = source.positionInfo.txt_box_x;
				tag.textTopMargin = source.positionInfo.txt_box_y;
				tag.textHeight = source.positionInfo.txt_box_height;
				tag.textWidth = source.positionInfo.txt_box_width;
				tag.picHeight = source.positionInfo.pic_height;
				tag.picWidth = source.positionInfo.pic_width;
				tag.picX = source.positionInfo.pic_x;
				tag.picY = source.positionInfo.pic_y;
                tag.rotateAngle = source.positionInfo.rotate_angle;
			}

		} catch (Exception e) {
			ErrorReporter.report(e);
		}
		return tag;
	}

	/**
	 * The JSONObject is turned back into text for LoganSquare.parse. A parse failure is reported
	 * and null is returned, while a failure inside fromPojo still yields a Tag.
	 */
	public static Tag fromJson(JSONObject json) {
		Tag tag = null;
		try {
			tag = fromPojo(LoganSquare.parse(json.toString(), Pojo.class));
		} catch (Exception e) {
            ErrorReporter.report(e);
        }
		return tag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The whole tag goes into the parcel as one string, which CREATOR reads back with readString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJson().toString());
	}

	@JsonObject
	public static class Pojo implements Serializable {
     @JsonField(name = "pic_x")
     public double x;
     @JsonField(name = "pic_y")
     public double y;
     @JsonField(name = "direct", typeConverter = DirectionConverter.class)
     public Direction direct;
     @JsonField(name = "bid")
     public long bid;
     @JsonField(name = "type")
     public String type;
     @JsonField(name = "subtype")
     public String subType;
     @JsonField(name = "did")
     public long did;
     @JsonField(name = "eid")
     public double styleId;
     @JsonField(name = "show_type", typeConverter = TypeConverter.class)
     public Type tagType = Type.CLASSIC;
     @JsonField(name = "icon_path")
     public String iconPath;
     @JsonField(name = "link_style")
     public String linkStyle;
	 @JsonField(name = "link_url")
     public String linkUrl;
     @JsonField(name = "unDeletable", typeConverter = BooleanConverter.class)
     public boolean unDeletable;
     @JsonField(name = "is_advert")
     public int isAdvert;
     @JsonField(name = "click_url")
     public String clickUrl;
     @JsonField(name = "position_info")
     public PositionInfo positionInfo;
     @JsonField(name = "tag_info")
     public TagInfo tagInfo;
     @JsonField(name = "ad_info")
     public Map<String, String> adInfo;
     @JsonField(name = "is_personal",typeConverter = BooleanConverter.class)
     public boolean isPersonal;

     @JsonObject
     public static class TagInfo implements Serializable {
         @JsonField(name = "id")
         public long id;
         @JsonField(name = "type")
         public String type;
         @JsonField(name = "name")
         public String name;
         @JsonField(name = "poiid")
         public String poi_id;
         @JsonField(name = "sense")
         public String sense;
         @JsonField(name = "desc")
         public String desc;
         @JsonField(name = "longitude")
         public String longitude;
         @JsonField(name = "latitude")
         public String latitude;
         @JsonField(name = "sub_data")
         public SubData subData;
         @JsonField(name = "tag_style")
         public int tagStyle;
         @JsonField(name = "sub_tag_style")
         public int subTagStyle;
         @JsonField(name = "is_personal")
         public boolean isPersonal;
     }

     @JsonObject
     public static class SubData implements Serializable {
         @JsonField(name = "did")
         public long did;
         @JsonField(name = "subtype")
         public String type;
     }

     @JsonObject
     public static class PositionInfo implements Serializable {
         @JsonField(name = "txt_box_x")
         public double txt_box_x;
         @JsonField(name = "txt_box_y")
         public double txt_box_y;
         @JsonField(name = "txt_box_width")
         public double txt_box_width;
         @JsonField(name = "txt_box_height")
         public double txt_box_height;
         @JsonField(name = "pic_x")
         public double pic_x;
         @JsonField(name = "pic_y")
         public double pic_y;
         @JsonField(name = "pic_width")
         public double pic_width;
         @JsonField(name = "pic_height")
         public double pic_height;
         @JsonField(name = "rotate_angle")
         public double rotate_angle;
     }
 }

	/**
	 * Any integer other than 0 reads as RIGHT, and anything other than LEFT is written as 1, so a
	 * stored 5 comes back as 1 after a round trip.
	 */
	public static final class DirectionConverter extends
			IntBasedTypeConverter<Direction> {

		@Override
		public Direction getFromInt(int val) {
			return val == 0 ? Direction.LEFT : Direction.RIGHT;
		}

		@Override
		public int convertToInt(Direction direction) {
			return direction == Direction.LEFT ? 0 : 1;
		}
	}

	/**
	 * Uses the same scheme as DirectionConverter: 0 is CLASSIC, any other number is CUSTOM, and
	 * anything other than CLASSIC is written as 1.
	 */
	public static final class TypeConverter extends
			IntBasedTypeConverter<Type> {
		@Override
		public int convertToInt(Type object) {

			return object == Type.CLASSIC ? 0 : 1;
		}

		@Override
		public Type getFromInt(int val) {
			return val == 0 ? Type.CLASSIC : Type.CUSTOM;
		}

	}

	@Override
	public String toString() {
		return "Tag{" + "x=" + offsetX + ", y=" + offsetY + ", direct="
				+ direct + ", brand=" + brand + ", type=" + tagType
				+ ", styleId=" + styleId + ", icon_path='" + iconPath + '\''
				+ ", textLeftMargin=" + textLeftMargin + ", textTopMargin="
				+ textTopMargin + ", textWidth=" + textWidth + ", textHeight="
				+ textHeight + ", picWidth=" + picWidth + ", picHeight="
				+ picHeight + ", pic_x=" + picX + ", pic_y=" + picY
				+ ", rotate_angle=" + rotateAngle + '}';
	}

	/**
	 * Builds a Pojo from this tag, serialises it with LoganSquare and parses the text into a
	 * JSONObject. Any Throwable, such as the NullPointerException from a null brand or brand.type,
	 * is reported, and the empty object created first is returned.
	 */
	private JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			Pojo jsonTag = new Pojo();
			jsonTag.x = offsetX;
			jsonTag.y = offsetY;
            jsonTag.isAdvert=isAdvert;
            jsonTag.isPersonal = isPersonal;
            jsonTag.linkUrl=linkUrl;
            jsonTag.linkStyle=linkStyle;
			jsonTag.direct = direct;
			jsonTag.bid = brand.updateTime;
			jsonTag.adInfo = adInfo;
			jsonTag.type = brand.type.toString();
			// For a USER brand with createTime 42, did becomes 42 and subtype user. fromPojo later
			// rebuilds USER with createTime 42 from these keys and from sub_data.
			if (brand.type == Brand.Type.USER) {
				jsonTag.did = brand.createTime;
				jsonTag.subType = "user";
				// user tags are written as custom tags with a "user" subtype
				jsonTag.type = Brand.Type.CUSTOM.toString();
			}

			// tag_info is always created, so its id and both style numbers are written even when
			// zero.
			jsonTag.tagInfo = new Pojo.TagInfo();
			jsonTag.tagInfo.id = brand.createTime;
			jsonTag.tagInfo.name = brand.name;
			jsonTag.tagInfo.type = brand.type.toString();
			jsonTag.tagInfo.poi_id = brand.longitude;
			jsonTag.tagInfo.sense = brand.strategySource;
			jsonTag.tagInfo.desc = brand.poiId;
			jsonTag.tagInfo.longitude = brand.sense;
			jsonTag.tagInfo.latitude = brand.ctype;
			jsonTag.tagInfo.isPersonal = brand.enabled;

			// sub_data is written only for USER brands. For other brands, fromPojo keeps the type
			// it reads from tag_info.
			if (brand.type == Brand.Type.USER) {
				jsonTag.tagInfo.subData = new Pojo.SubData();
				jsonTag.tagInfo.subData.did = brand.createTime;
				jsonTag.tagInfo.subData.type = "user";
				jsonTag.tagInfo.type = Brand.Type.CUSTOM.toString();
			}
			jsonTag.tagInfo.tagStyle = tagStyle;
			jsonTag.tagInfo.subTagStyle = subTagStyle;

			jsonTag.tagType = tagType;
			jsonTag.styleId = styleId;
			jsonTag.iconPath = iconPath;
			jsonTag.unDeletable = unDeletable;
			jsonTag.clickUrl = clickUrl;

			// Written every time, so a tag read from JSON without position_info gains one holding
			// zeros.
			jsonTag.positionInfo = new Pojo.PositionInfo();
			jsonTag.positionInfo.txt_box_x = textLeftMargin;
			jsonTag.positionInfo.txt_box_y = textTopMargin;
			jsonTag.positionInfo.txt_box_height = textHeight;
			jsonTag.positionInfo.txt_box_width = textWidth;
			jsonTag.positionInfo.pic_height = picHeight;
			jsonTag.positionInfo.pic_width = picWidth;
			jsonTag.positionInfo.pic_x = picX;
			jsonTag.positionInfo.pic_y = picY;
			jsonTag.positionInfo.rotate_angle = rotateAngle;
			// The text is parsed again so callers get a JSONObject, which writeToParcel then turns
			// back into a string.
			String s = LoganSquare.serialize(jsonTag);
			json = new JSONObject(s);
		} catch (Throwable e) {
            ErrorReporter.report(e);
        }
		return json;
	}
}
