/*
 * Converts Brand.Pojo to and from JSON by walking Jackson tokens. parse checks that the input
 * starts an object, then hands each key and its value to parseField, which matches the key against
 * the wire names and stores the converted value; keys it does not know are ignored. The nested
 * tag_info object goes through the shared TagInfoPojo mapper, and the boolean and Type fields go
 * through converter instances held in static fields. serialize writes the same keys back, leaving
 * out null strings, a null alias list and a null tag info.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;

public final class Brand$Pojo$$JsonObjectMapper extends JsonMapper<Brand.Pojo> {
	/**
	 * Looked up once when the class loads and shared by every parse and serialize call that meets
	 * the nested tag_info object.
	 */
	private static final JsonMapper<Brand.TagInfoPojo> tagInfoMapper = LoganSquare.mapperFor(Brand.TagInfoPojo.class);
	protected static final BooleanConverter booleanConverter = new BooleanConverter();
	protected static final Brand.TypeConverter typeConverter = new Brand.TypeConverter();

	@Override 
	public Brand.Pojo parse(JsonParser jsonParser) throws IOException {
		Brand.Pojo instance$ = new Brand.Pojo();
		// A parser that has not been advanced yet has no current token, so step onto the first
		// one; a caller already on START_OBJECT is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null or an array, is skipped whole and
		// yields null rather than an empty Pojo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token: read the key, move onto its value, then let
		// parseField consume it.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance$, fieldName, jsonParser);
			// If parseField ignored a key whose value is an object or array, this skips to that
			// value's end so the next nextToken lands on the following key; after a scalar or a
			// fully read array it does nothing.
			jsonParser.skipChildren();
		}
		return instance$;
	}

	@Override 
	public void parseField(Brand.Pojo instance$, String fieldName, JsonParser jsonParser) throws IOException {
		if ("alias".equals(fieldName)) {
			// Only an array fills the list; any other value, JSON null included, sets alias to
			// null. Elements go through getValueAsString, so ["a", 3, null] becomes "a", "3" and a
			// null entry.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> tmpList;
				tmpList = new ArrayList<String>();
				for (JsonToken token = jsonParser.nextToken(); token != JsonToken.END_ARRAY; token = jsonParser.nextToken()) {
					String tmp = jsonParser.getValueAsString(null);
					tmpList.add(tmp);
				}

				instance$.alias = tmpList;
			} else {
				instance$.alias = null;
			}
		} else if ("competitive".equals(fieldName)) {
			// A JSON null gives null here, which replaces the "" default that a field such as
			// competitive starts with in Pojo.
			instance$.competitive = jsonParser.getValueAsString(null);
		} else if ("ctype".equals(fieldName)) {
			instance$.ctype = jsonParser.getValueAsString(null);
		} else if ("desc".equals(fieldName)) {
			instance$.desc = jsonParser.getValueAsString(null);
		} else if ("description".equals(fieldName)) {
			instance$.description = jsonParser.getValueAsString(null);
		} else if ("follower_num".equals(fieldName)) {
			// getValueAsInt coerces: a quoted "12" becomes 12, while non-numeric text or a JSON
			// null becomes 0.
			instance$.followerNum = jsonParser.getValueAsInt();
		} else if ("id".equals(fieldName)) {
			instance$.id = jsonParser.getValueAsLong();
		} else if ("introduction".equals(fieldName)) {
			instance$.introduction = jsonParser.getValueAsString(null);
		} else if ("is_personal".equals(fieldName)) {
			instance$.personal = booleanConverter.parse(jsonParser);
		} else if ("latitude".equals(fieldName)) {
			instance$.latitude = jsonParser.getValueAsString(null);
		} else if ("longitude".equals(fieldName)) {
			instance$.longitude = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			instance$.name = jsonParser.getValueAsString(null);
		} else if ("is_followed".equals(fieldName)) {
			instance$.followed = booleanConverter.parse(jsonParser);
		} else if ("photos".equals(fieldName)) {
			instance$.photos = jsonParser.getValueAsLong();
		} else if ("picture".equals(fieldName)) {
			instance$.picture = jsonParser.getValueAsString(null);
		} else if ("showCount".equals(fieldName) || "show_num".equals(fieldName)) {
			instance$.showCount = jsonParser.getValueAsInt();
		} else if ("poiid".equals(fieldName)) {
			instance$.poiId = jsonParser.getValueAsString(null);
		} else if ("icon_pic".equals(fieldName)) {
			instance$.iconPic = jsonParser.getValueAsString(null);
		} else if ("sense".equals(fieldName)) {
			instance$.sense = jsonParser.getValueAsString(null);
		} else if ("user_num".equals(fieldName)) {
			instance$.userNum = jsonParser.getValueAsInt();
		} else if ("strategy_source".equals(fieldName)) {
			instance$.strategySource = jsonParser.getValueAsString(null);
		} else if ("tag_info".equals(fieldName)) {
			// A non-object value under tag_info makes the nested mapper return null, so tagInfo
			// ends up null.
			instance$.tagInfo = tagInfoMapper.parse(jsonParser);
		} else if ("type".equals(fieldName)) {
			// An unknown type string is reported by the converter and leaves type null.
			instance$.type = typeConverter.parse(jsonParser);
		}
	}

	@Override 
	public void serialize(Brand.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller that has already opened an object write these fields into
		// it.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		{
			List<String> lsalias = object.alias;
			if (lsalias != null) {
				jsonGenerator.writeFieldName("alias");
				jsonGenerator.writeStartArray();
				for (String element : lsalias) {
					// Null elements are dropped, so ["a", null] is written as ["a"] and reads back
					// with one element.
					if (element != null) {
						jsonGenerator.writeString(element);
					}
				}
				jsonGenerator.writeEndArray();
			}
		}
		if (object.competitive != null) {
			jsonGenerator.writeStringField("competitive", object.competitive);
		}
		if (object.ctype != null) {
			jsonGenerator.writeStringField("ctype", object.ctype);
		}
		if (object.desc != null) {
			jsonGenerator.writeStringField("desc", object.desc);
		}
		if (object.description != null) {
			jsonGenerator.writeStringField("description", object.description);
		}
		// Primitive fields are always written, so a count that was never set goes out as 0.
		jsonGenerator.writeNumberField("follower_num", object.followerNum);
		jsonGenerator.writeNumberField("id", object.id);
		if (object.introduction != null) {
			jsonGenerator.writeStringField("introduction", object.introduction);
		}
		// true tells the converter to write the is_personal key itself before the value.
		booleanConverter.serialize(object.personal, "is_personal", true, jsonGenerator);
		if (object.latitude != null) {
			jsonGenerator.writeStringField("latitude", object.latitude);
		}
		if (object.longitude != null) {
			jsonGenerator.writeStringField("longitude", object.longitude);
		}
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		booleanConverter.serialize(object.followed, "is_followed", true, jsonGenerator);
		jsonGenerator.writeNumberField("photos", object.photos);
		if (object.picture != null) {
			jsonGenerator.writeStringField("picture", object.picture);
		}
		// Always written under showCount, never show_num, although parse accepts both.
		jsonGenerator.writeNumberField("showCount", object.showCount);
		if (object.poiId != null) {
			jsonGenerator.writeStringField("poiid", object.poiId);
		}
		if (object.iconPic != null) {
			jsonGenerator.writeStringField("icon_pic", object.iconPic);
		}
		if (object.sense != null) {
			jsonGenerator.writeStringField("sense", object.sense);
		}
		jsonGenerator.writeNumberField("user_num", object.userNum);
		if (object.strategySource != null) {
			jsonGenerator.writeStringField("strategy_source", object.strategySource);
		}
		if (object.tagInfo != null) {
			jsonGenerator.writeFieldName("tag_info");
			// The key is already written, so the nested mapper adds only the braces and the inner
			// fields.
			tagInfoMapper.serialize(object.tagInfo, jsonGenerator, true);
		}
		typeConverter.serialize(object.type, "type", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
