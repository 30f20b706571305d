/*
 * Converts a menu entry between JSON and Menu with the Jackson streaming API. parse checks for the
 * opening brace, then passes each key to parseField, with the parser on the key's value. Scalar
 * keys go straight into fields, and "zh-CN" is read into a HashMap as an object of string values.
 * serialize writes the keys back, leaving out null strings and a null map.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Menu$$JsonObjectMapper extends JsonMapper<Menu> {

  @Override
  public Menu parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Menu instance = new com.quaronia.gokudeli.data.enumerable.Menu();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null instead of a Menu.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread nested content, such as an object under an unknown key, so the next iteration
      // starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Menu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString((String) null);
    } else if ("price".equals(fieldName)) {
      // The price is narrowed from double to float, so 12.1 is held as 12.1f, whose exact value
      // differs slightly. Input that cannot be converted becomes 0.
      instance.price = (float) jsonParser.getValueAsDouble((double) 0.0);
    } else if ("rec_num".equals(fieldName)) {
      instance.recNum = jsonParser.getValueAsInt();
    } else if ("zh-CN".equals(fieldName)) {
      // Any non-object value under "zh-CN", including null, leaves zhCN null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> hashMap1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map object the current token is the key's field name, so getText returns
          // the key, and nextToken then moves to its value.
          String _key = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit JSON null is kept as a key with a null value, so {"a": null} gives a map
          // of size 1.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            hashMap1.put(_key, null);
            continue;
          }
          String mapValue1 = jsonParser.getValueAsString((String) null);
          hashMap1.put(_key, mapValue1);
        }
        instance.zhCN = hashMap1;
      } else {
        instance.zhCN = null;
      }
    }
  }

  @Override
  public void serialize(Menu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("rec_num", object.recNum);
    // HashMap iteration order is unspecified, so the keys may be written in a different order from
    // the input.
    java.util.Map<String, String> lmap = object.zhCN;
    if (lmap != null) {
      jsonGenerator.writeFieldName("zh-CN");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : lmap.entrySet()) {
        jsonGenerator.writeFieldName((entry1.getKey()).toString());
        // Unlike the top-level string fields, null map values are written as JSON null, so their
        // keys survive a round trip.
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
