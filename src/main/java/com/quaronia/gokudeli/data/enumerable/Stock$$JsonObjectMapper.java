package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Stock with keys matching its annotations. Unknown keys are skipped on parse.
 */
public final class Stock$$JsonObjectMapper extends JsonMapper<Stock> {

  /**
   * Returns null when the value is not a JSON object, so lists of Stock built from this mapper may
   * contain nulls.
   */
  @Override
  public Stock parse(JsonParser jsonParser) throws IOException {
    Stock instance = new Stock();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  /**
   * Counts and times default to 0 when the key is missing. A repeated key keeps the last value.
   */
  @Override
  public void parseField(Stock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("day".equals(fieldName)) {
      instance.day = jsonParser.a((String) null);
    } else if ("day_type".equals(fieldName)) {
      instance.day_type = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.n();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("num_count".equals(fieldName)) {
      instance.num_count = jsonParser.m();
    } else if ("num_surplus".equals(fieldName)) {
      instance.num_surplus = jsonParser.m();
    } else if ("time_end".equals(fieldName)) {
      instance.time_end = jsonParser.n();
    } else if ("time_start".equals(fieldName)) {
      instance.time_start = jsonParser.n();
    }
  }

  /**
   * id, counts and times are always written, even when 0. The string fields are written only when
   * non-null.
   */
  @Override
  public void serialize(Stock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.day != null) {
      jsonGenerator.a("day", object.day);
    }

    if (object.day_type != null) {
      jsonGenerator.a("day_type", object.day_type);
    }

    jsonGenerator.a("id", object.id);

    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }

    jsonGenerator.a("num_count", object.num_count);

    jsonGenerator.a("num_surplus", object.num_surplus);

    jsonGenerator.a("time_end", object.time_end);

    jsonGenerator.a("time_start", object.time_start);


    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
