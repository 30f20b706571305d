/*
 * Converts ContactInvitation.Pojo to and from JSON with Jackson. parse requires the input to start
 * an object, walks its keys and hands each value to parseField, which sets the matching field;
 * keys it does not know are passed over. serialize writes checked through a shared
 * BooleanConverter, the two numeric ids on every call, and the name parts and mobile only when
 * they are not null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class ContactInvitation$Pojo$$JsonObjectMapper extends JsonMapper<ContactInvitation.Pojo> {
	protected static final BooleanConverter booleanConverter = new BooleanConverter();

	@Override 
	public ContactInvitation.Pojo parse(JsonParser jsonParser) throws IOException {
		ContactInvitation.Pojo instance$ = new ContactInvitation.Pojo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or any other non-object value yields null instead of an empty Pojo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance$, fieldName, jsonParser);
			// Skips the rest of a nested object or array under a key parseField ignored, so the
			// loop resumes on the next key.
			jsonParser.skipChildren();
		}
		return instance$;
	}

	@Override 
	public void parseField(ContactInvitation.Pojo instance$, String fieldName, JsonParser jsonParser) throws IOException {
		if ("checked".equals(fieldName)) {
			instance$.checked = booleanConverter.parse(jsonParser);
		} else if ("first".equals(fieldName)) {
			instance$.first = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			// getValueAsLong coerces: a quoted "42" gives 42, and a non-numeric value gives 0.
			instance$.id = jsonParser.getValueAsLong();
		} else if ("last".equals(fieldName)) {
			instance$.last = jsonParser.getValueAsString(null);
		} else if ("middle".equals(fieldName)) {
			instance$.middle = jsonParser.getValueAsString(null);
		} else if ("mobile".equals(fieldName)) {
			instance$.mobile = jsonParser.getValueAsString(null);
		} else if ("uid".equals(fieldName)) {
			instance$.uid = jsonParser.getValueAsLong();
		}
	}

	@Override 
	public void serialize(ContactInvitation.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// true asks the converter to write the checked key itself before the value.
		booleanConverter.serialize(object.checked, "checked", true, jsonGenerator);
		if (object.first != null) {
			jsonGenerator.writeStringField("first", object.first);
		}
		// id and uid are primitives, so they are always written, as 0 when never set.
		jsonGenerator.writeNumberField("id", object.id);
		if (object.last != null) {
			jsonGenerator.writeStringField("last", object.last);
		}
		if (object.middle != null) {
			jsonGenerator.writeStringField("middle", object.middle);
		}
		if (object.mobile != null) {
			jsonGenerator.writeStringField("mobile", object.mobile);
		}
		jsonGenerator.writeNumberField("uid", object.uid);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
