package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapper for Menu. Input that is not an object gives null, and unlisted keys are ignored.
 */
public final class Menu$$JsonObjectMapper extends JsonMapper<Menu> {

  @Override
  public Menu parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Menu instance = new com.quaronia.gokudeli.data.enumerable.Menu();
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
  public void parseField(Menu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.n();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.a((String) null);
    } else if ("price".equals(fieldName)) {
      // price is read as a double and narrowed to float, which drops precision beyond float.
      instance.price = (float) jsonParser.a((double) 0.0);
    } else if ("rec_num".equals(fieldName)) {
      // rec_num is read as an int, unlike id, which is read as a long.
      instance.recNum = jsonParser.m();
    } else if ("zh-CN".equals(fieldName)) {
      // A non-object zh-CN value, including JSON null, sets zhCN to null rather than to an empty
      // map.
      if (jsonParser.d() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> hashMap1 = new HashMap<String, String>();
        while (jsonParser.a() != JsonToken.END_OBJECT) {
          String _key = jsonParser.g();
          jsonParser.a();
          // A JSON null value is stored as a null entry, so the key stays present in the map.
          if (jsonParser.d() == JsonToken.VALUE_NULL) {
            hashMap1.put(_key, null);
            continue;
          }
          String mapValue1 = jsonParser.a((String) null);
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
      jsonGenerator.c();
    }
    // desc, name and pic are omitted when null. id, price and rec_num are always written, even
    // when 0.
    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }
    jsonGenerator.a("id", object.id);
    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }
    if (object.pic != null) {
      jsonGenerator.a("pic", object.pic);
    }
    jsonGenerator.a("price", object.price);
    jsonGenerator.a("rec_num", object.recNum);
    java.util.Map<String, String> lmap = object.zhCN;
    // zh-CN is written only when the map is non-null. An empty map becomes an empty object.
    if (lmap != null) {
      jsonGenerator.a("zh-CN");
      jsonGenerator.c();
      for (Map.Entry<String, String> entry1 : lmap.entrySet()) {
        jsonGenerator.a((entry1.getKey()).toString());
        if (entry1.getValue() != null) {
          jsonGenerator.b(entry1.getValue());
        }
      }
      jsonGenerator.d();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

}
