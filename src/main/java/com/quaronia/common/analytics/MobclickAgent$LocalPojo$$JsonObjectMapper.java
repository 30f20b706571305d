/*
 * Converts the LocalPojo class to and from JSON using Jackson's streaming API, and hands each log
 * entry to the LoganSquare mapper for LogPojo. parse walks the object's fields and passes each one
 * to parseField, which fills in just "logs". serialize writes that one field back, so a round trip
 * keeps only the log list.
 */
package com.quaronia.common.analytics;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.analytics.MobclickAgent.LocalPojo;
import com.quaronia.common.analytics.utils.NiceLogWriter.LogPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<LocalPojo> {
	/**
	 * Looked up once and shared by parse and serialize for every element of the list.
	 */
	private static final JsonMapper<LogPojo> logPojoMapper = LoganSquare.mapperFor(LogPojo.class);

	@Override
	public final LocalPojo parse(JsonParser parser) throws IOException {
		LocalPojo pojo = new LocalPojo();
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}

		// Anything other than an object, such as a bare array, is skipped whole and yields null
		// rather than an empty pojo.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				this.parseField(pojo, fieldName, parser);
				// After parseField, skipChildren steps over the value of any field it ignored, so
				// an unknown nested object does not derail the loop.
				parser.skipChildren();
			}

			return pojo;
		}
	}

	@Override
	public final void parseField(LocalPojo pojo, String fieldName, JsonParser parser) throws IOException {
		if ("logs".equals(fieldName)) {
			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LogPojo> logs;
				for (logs = new ArrayList<>(); parser.nextToken() != JsonToken.END_ARRAY; logs.add(logPojoMapper.parse(parser))) {
                    ;
                }

				pojo.logs = logs;
			} else {
				// A JSON null or any scalar value for "logs" leaves the list null.
				pojo.logs = null;
			}
		}
	}

	@Override
	public final void serialize(LocalPojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}

		List<LogPojo> logs = pojo.logs;
		// A null list leaves the field out entirely, and null elements are dropped, so serializing
		// [a, null, b] writes two entries.
		if (logs != null) {
			generator.writeFieldName("logs");
			generator.writeStartArray();

			for (LogPojo logPojo : logs) {
				if (logPojo != null) {
					logPojoMapper.serialize(logPojo, generator, true);
				}
			}

			generator.writeEndArray();
		}

		if (writeStartAndEnd) {
			generator.writeEndObject();
		}

	}
}
