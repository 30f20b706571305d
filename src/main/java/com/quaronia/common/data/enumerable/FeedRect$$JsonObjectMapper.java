/*
 * Converts FeedRect's four float fields to and from JSON: parse walks an object's keys and
 * parseField stores the four known ones, while serialize writes all four on every call.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedRect$$JsonObjectMapper extends JsonMapper<FeedRect> {
	@Override
	public FeedRect parse(JsonParser jsonParser) throws IOException {
		FeedRect instance$ = new FeedRect();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Non-object input, JSON null included, gives null rather than a rect of zeros.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance$, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance$;
	}

	@Override
	public void parseField(FeedRect instance$, String fieldName, JsonParser jsonParser) throws IOException {
		if ("feedHeight".equals(fieldName)) {
			// Values are read as doubles and narrowed to float; a quoted "1.5" gives 1.5f and a
			// non-numeric value gives 0.
			instance$.feedHeight = (float) (jsonParser.getValueAsDouble(0.0));
		} else if ("feedOffsetX".equals(fieldName)) {
			instance$.feedOffsetX = (float) (jsonParser.getValueAsDouble(0.0));
		} else if ("feedOffsetY".equals(fieldName)) {
			instance$.feedOffsetY = (float) (jsonParser.getValueAsDouble(0.0));
		} else if ("feedWidth".equals(fieldName)) {
			instance$.feedWidth = (float) (jsonParser.getValueAsDouble(0.0));
		}
	}

	@Override
	public void serialize(FeedRect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The fields are primitives, so one that was never set is written as 0.0.
		jsonGenerator.writeNumberField("feedHeight", object.feedHeight);
		jsonGenerator.writeNumberField("feedOffsetX", object.feedOffsetX);
		jsonGenerator.writeNumberField("feedOffsetY", object.feedOffsetY);
		jsonGenerator.writeNumberField("feedWidth", object.feedWidth);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
