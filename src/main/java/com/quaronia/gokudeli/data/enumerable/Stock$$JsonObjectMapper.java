/*
 * Converts a single stock entry between JSON and Stock using Jackson's streaming API. parse is
 * called at the top level or by ShopPojo's mapper once for each stockList element. It returns null
 * for a non-object value and otherwise fills fields through parseField, skipping unknown keys.
 * serialize writes the string fields only when they are non-null and always writes the numeric
 * fields.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Stock$$JsonObjectMapper extends JsonMapper<Stock> {

  @Override
  public Stock parse(JsonParser jsonParser) throws IOException {
    Stock instance = new Stock();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren consumes an array value whole, so the enclosing stockList loop resumes at the
      // next element.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Stock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      instance.day = jsonParser.getValueAsString((String) null);
    } else if ("day_type".equals(fieldName)) {
      instance.day_type = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // Numeric fields fall back to 0 when the value is null or cannot be read as a number.
      // time_start and time_end are kept as long, and Stock.formatTime treats time_start as
      // seconds.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("num_count".equals(fieldName)) {
      instance.num_count = jsonParser.getValueAsInt();
    } else if ("num_surplus".equals(fieldName)) {
      instance.num_surplus = jsonParser.getValueAsInt();
    } else if ("time_end".equals(fieldName)) {
      instance.time_end = jsonParser.getValueAsLong();
    } else if ("time_start".equals(fieldName)) {
      instance.time_start = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(Stock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.day != null) {
      jsonGenerator.writeStringField("day", object.day);
    }

    if (object.day_type != null) {
      jsonGenerator.writeStringField("day_type", object.day_type);
    }

    // id and the counts are written even when they are 0, so parsing the output again gives the
    // same values.
    jsonGenerator.writeNumberField("id", object.id);

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    jsonGenerator.writeNumberField("num_count", object.num_count);

    jsonGenerator.writeNumberField("num_surplus", object.num_surplus);

    jsonGenerator.writeNumberField("time_end", object.time_end);

    jsonGenerator.writeNumberField("time_start", object.time_start);


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
