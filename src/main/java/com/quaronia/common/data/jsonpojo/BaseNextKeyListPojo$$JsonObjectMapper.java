/*
 * Reads and writes the one string field of a BaseNextKeyListPojo as JSON through the LoganSquare
 * mapper contract. parse walks the fields of one JSON object and hands each name to parseField,
 * with the parser on that field's value; serialize writes the field back under a single name.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public final BaseNextKeyListPojo parse(JsonParser jsonParser) throws IOException {
    BaseNextKeyListPojo instance = new BaseNextKeyListPojo();
    // A parser that has not been advanced yet is stepped to its first token, so the object check
    // below sees real input.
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
      // Skips a nested object or array that parseField did not consume, so the next loop step
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(BaseNextKeyListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any of the three names fills the same field, and if several appear the last one in the input
    // wins.
    if ("nextkey".equals(fieldName) || "next".equals(fieldName) || "next_page".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(BaseNextKeyListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextKey != null) {
      // Written only as "nextkey", so a value read from "next" or "next_page" comes out under that
      // name.
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
