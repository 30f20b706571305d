/*
 * Maps the JSON form of a like record to Like and back with the Jackson streaming API. parse
 * checks for an opening brace, then hands each key and its value to parseField. The nested
 * "merchantInfo" object goes to the ShopPojo mapper, and every other field is read as a long.
 * serialize writes the same six keys back, and always includes the numeric ones.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Like$$JsonObjectMapper extends JsonMapper<Like> {

  private static final JsonMapper<ShopPojo> shopMapper = LoganSquare.mapperFor(ShopPojo.class);

  @Override
  public Like parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Like instance = new com.quaronia.gokudeli.data.enumerable.Like();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, gives null, and the whole value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unknown key so that the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Like instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsLong also converts numeric strings, and falls back to 0 when the value cannot be
      // converted, so a malformed time quietly becomes 0.
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("mid".equals(fieldName)) {
      instance.mid = jsonParser.getValueAsLong();
    } else if ("merchantInfo".equals(fieldName)) {
      instance.merchantInfo = shopMapper.parse(jsonParser);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(Like object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTime);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("mid", object.mid);
    // merchantInfo is left out when it is null, while the numeric fields are written even when
    // they are 0.
    if (object.merchantInfo != null) {
      jsonGenerator.writeFieldName("merchantInfo");
      shopMapper.serialize(object.merchantInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    jsonGenerator.writeNumberField("update_time", object.updateTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
