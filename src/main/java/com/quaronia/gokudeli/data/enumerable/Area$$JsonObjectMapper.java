package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Area$$JsonObjectMapper extends JsonMapper<Area> {
  /**
   * Returns null unless d() reports START_OBJECT. The loop reads one named field per pass until
   * a() returns END_OBJECT.
   */
  @Override
  public Area parse(JsonParser jsonParser) throws IOException {
    Area instance = new Area();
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

  @Override
  public void parseField(Area instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names not listed here are skipped.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.n();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(Area object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller writes the enclosing object. A null name is left
    // out; id is always written.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("id", object.id);
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
