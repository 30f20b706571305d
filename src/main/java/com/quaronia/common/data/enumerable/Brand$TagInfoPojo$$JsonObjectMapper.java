/*
 * Converts Brand.TagInfoPojo to and from JSON with the same token walk as the Pojo mapper. parse
 * demands an object and hands each key to parseField, which fills id, name and type and ignores
 * any other key. serialize writes id and type on every call and name only when it is not null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Brand$TagInfoPojo$$JsonObjectMapper extends JsonMapper<Brand.TagInfoPojo> {
	protected static final Brand.TypeConverter typeConverter = new Brand.TypeConverter();

	@Override 
	public Brand.TagInfoPojo parse(JsonParser jsonParser) throws IOException {
		Brand.TagInfoPojo instance$ = new Brand.TagInfoPojo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, JSON null included, is skipped and yields null, which the Pojo mapper
		// stores as a null tagInfo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance$, fieldName, jsonParser);
			// Skips a nested object or array under a key parseField ignored, so the loop resumes
			// on the next key.
			jsonParser.skipChildren();
		}
		return instance$;
	}

	@Override 
	public void parseField(Brand.TagInfoPojo instance$, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			instance$.id = jsonParser.getValueAsLong();
		} else if ("name".equals(fieldName)) {
			instance$.name = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			// An unrecognised type string is reported by the converter and leaves type null.
			instance$.type = typeConverter.parse(jsonParser);
		}
	}

	@Override 
	public void serialize(Brand.TagInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// id is a primitive, so it is always written, as 0 when never set.
		jsonGenerator.writeNumberField("id", object.id);
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		typeConverter.serialize(object.type, "type", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
