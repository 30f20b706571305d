/*
 * Converts TimeData to and from JSON using LoganSquare over Jackson's streaming parser and
 * generator. parse walks one object field by field and hands each name to parseField. parseField
 * fills the "data" array through the CalendarList mapper and passes every other name to the
 * BaseResponsePojo mapper, so inherited fields are filled in the same pass. serialize writes the
 * "data" array, then lets the base mapper append its fields inside the same object.
 */
package com.quaronia.gokudeli.shopdetail.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TimeData$$JsonObjectMapper extends JsonMapper<TimeData> {
  private static final JsonMapper<TimeData.CalendarList> calendarListMapper = LoganSquare.mapperFor(TimeData.CalendarList.class);
  private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  @Override
  public TimeData parse(JsonParser jsonParser) throws IOException {
    TimeData instance = new TimeData();
    // On a fresh parser no token has been read yet, so this moves to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array, this skips it so the loop resumes
      // at the next field name; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TimeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TimeData.CalendarList> collection1 = new ArrayList<TimeData.CalendarList>();
        // Each nextToken places the parser on an element; the CalendarList mapper returns null for
        // non-object elements, and those nulls are still added, so [{}, null] becomes a list of
        // two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TimeData.CalendarList item1;
          item1 = calendarListMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.calendarLists = collection1;
      } else {
        // A JSON null or any other non-array value sets the list to null rather than keeping an
        // earlier value.
        instance.calendarLists = null;
      }
    } else {
      // Every other name is offered to the BaseResponsePojo mapper, so fields declared on the
      // superclass are read here too.
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TimeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<TimeData.CalendarList> lslist = object.calendarLists;
    // A null list writes no "data" key at all.
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (TimeData.CalendarList lslistItem : lslist) {
        // Null elements are dropped, so a list parsed from [{}, null] serializes with one element.
        if (lslistItem != null) {
          calendarListMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false writes the base fields into the object already opened above instead of a
    // nested one.
    baseResponseMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
