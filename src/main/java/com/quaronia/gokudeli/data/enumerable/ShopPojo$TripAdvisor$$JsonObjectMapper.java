package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the single "comment_page_url" key; other keys under "tripadvisor" are ignored.
 */
public final class ShopPojo$TripAdvisor$$JsonObjectMapper extends JsonMapper<ShopPojo.TripAdvisor> {

  /**
   * Returns null when the value is not a JSON object, leaving ShopPojo.tripAdvisor null.
   */
  @Override
  public ShopPojo.TripAdvisor parse(JsonParser jsonParser) throws IOException {
    ShopPojo.TripAdvisor instance = new ShopPojo.TripAdvisor();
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
  public void parseField(ShopPojo.TripAdvisor instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_page_url".equals(fieldName)) {
      instance.comment_page_url = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(ShopPojo.TripAdvisor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // With a null URL and writeStartAndEnd true, the output is an empty object {}.
    if (object.comment_page_url != null) {
      jsonGenerator.a("comment_page_url", object.comment_page_url);
    }


    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
