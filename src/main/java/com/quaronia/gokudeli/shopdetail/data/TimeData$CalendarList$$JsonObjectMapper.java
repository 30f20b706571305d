/*
 * Reads and writes TimeData.CalendarList, a flat object of three string fields, using Jackson's
 * streaming API. parse loops over field names and hands each value to parseField, while serialize
 * writes only the fields that are not null.
 */
package com.quaronia.gokudeli.shopdetail.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TimeData$CalendarList$$JsonObjectMapper extends JsonMapper<TimeData.CalendarList> {
  @Override
  public TimeData.CalendarList parse(JsonParser jsonParser) throws IOException {
    TimeData.CalendarList instance = new TimeData.CalendarList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TimeData.CalendarList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("available".equals(fieldName)) {
      // getValueAsString(null) gives the text of strings and numbers, so "available": 1 becomes
      // "1", and gives null for JSON null, objects or arrays; names matching no branch are
      // ignored.
      instance.available = jsonParser.getValueAsString((String) null);
    } else if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString((String) null);
    } else if ("data_time".equals(fieldName)) {
      instance.dataTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(TimeData.CalendarList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as null, so a field that was absent or null on
    // input is absent on output.
    if (object.available != null) {
      jsonGenerator.writeStringField("available", object.available);
    }

    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }

    if (object.dataTime != null) {
      jsonGenerator.writeStringField("data_time", object.dataTime);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
