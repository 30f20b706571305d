package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StickerPositionInfo$$JsonObjectMapper extends JsonMapper<StickerPositionInfo> {
  @Override
  public StickerPositionInfo parse(JsonParser jsonParser) throws IOException {
    StickerPositionInfo object = new StickerPositionInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that is not a JSON object yields null, not a zeroed position.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(StickerPositionInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    // A key that is absent keeps the field's default of 0 or 0.0; unknown keys are ignored.
    if ("pic_height".equals(fieldName)) {
      object.pic_height = jsonParser.n();
    } else if ("pic_rotation".equals(fieldName)) {
      object.pic_rotation = jsonParser.a(0.0d);
    } else if ("pic_width".equals(fieldName)) {
      object.pic_width = jsonParser.n();
    } else if ("pic_x".equals(fieldName)) {
      object.pic_x = jsonParser.n();
    } else if ("pic_y".equals(fieldName)) {
      object.pic_y = jsonParser.n();
    }
  }

  @Override
  public void serialize(StickerPositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // All five values are primitives, so every key is always written, including zeros; the
    // alphabetical order matches parseField and carries no meaning for readers.
    jsonGenerator.a("pic_height", object.pic_height);
    jsonGenerator.a("pic_rotation", object.pic_rotation);
    jsonGenerator.a("pic_width", object.pic_width);
    jsonGenerator.a("pic_x", object.pic_x);
    jsonGenerator.a("pic_y", object.pic_y);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
