/*
 * Reads and writes the TripAdvisor part of a shop record, which holds one string under
 * comment_page_url. parse feeds each key to parseField and skips the rest. serialize writes the
 * key only when the string is non-null.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopPojo$TripAdvisor$$JsonObjectMapper extends JsonMapper<ShopPojo.TripAdvisor> {

  @Override
  public ShopPojo.TripAdvisor parse(JsonParser jsonParser) throws IOException {
    ShopPojo.TripAdvisor instance = new ShopPojo.TripAdvisor();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value returns null, so ShopPojo.tripAdvisor can be null after
    // parsing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(ShopPojo.TripAdvisor instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_page_url".equals(fieldName)) {
      // getValueAsString gives null for a JSON null or for an object or array value; parse then
      // skips that object or array.
      instance.comment_page_url = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ShopPojo.TripAdvisor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.comment_page_url != null) {
      jsonGenerator.writeStringField("comment_page_url", object.comment_page_url);
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
