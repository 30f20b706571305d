/*
 * Reads and writes StickerPositionInfo as a JSON object through Jackson's streaming API. parse
 * steps through one object's keys and passes each value to parseField, which fills the five
 * position fields and ignores any other key. serialize writes all five fields every time, since
 * none of them can be null.
 */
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
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, gives a null result instead of an empty position.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the contents of any object or array value, so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StickerPositionInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_height".equals(fieldName)) {
      // A value that cannot be read as a whole number, such as null, becomes 0; a numeric string
      // such as "12" is converted to 12.
      object.pic_height = jsonParser.getValueAsLong();
    } else if ("pic_rotation".equals(fieldName)) {
      // A non-numeric rotation falls back to the 0.0 given here.
      object.pic_rotation = jsonParser.getValueAsDouble(0.0d);
    } else if ("pic_width".equals(fieldName)) {
      object.pic_width = jsonParser.getValueAsLong();
    } else if ("pic_x".equals(fieldName)) {
      object.pic_x = jsonParser.getValueAsLong();
    } else if ("pic_y".equals(fieldName)) {
      object.pic_y = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(StickerPositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("pic_height", object.pic_height);
    jsonGenerator.writeNumberField("pic_rotation", object.pic_rotation);
    jsonGenerator.writeNumberField("pic_width", object.pic_width);
    jsonGenerator.writeNumberField("pic_x", object.pic_x);
    jsonGenerator.writeNumberField("pic_y", object.pic_y);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
