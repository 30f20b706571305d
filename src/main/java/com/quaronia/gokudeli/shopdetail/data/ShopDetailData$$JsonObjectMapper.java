/*
 * Converts the JSON object of ShopDetailData to an instance and back, handing "shop" and "package"
 * to the bean mappers fetched once through LoganSquare. parse visits each key with parseField and
 * then skips whatever nested value parseField left unread. The static helpers below are imported
 * by both bean mappers to read string arrays and to write optional strings and arrays.
 */
package com.quaronia.gokudeli.shopdetail.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ShopDetailData: "shop" and "package" go to the bean mappers. Also holds the string-list
 * helpers the two bean mappers share.
 */
public final class ShopDetailData$$JsonObjectMapper extends JsonMapper<ShopDetailData> {
  /**
   * Looked up once when the class loads and shared by every instance of this mapper.
   */
  private static final JsonMapper<ShopDetailData.ShopBean> shopMapper = LoganSquare.mapperFor(ShopDetailData.ShopBean.class);
  private static final JsonMapper<ShopDetailData.PackageBean> packageMapper = LoganSquare.mapperFor(ShopDetailData.PackageBean.class);

  @Override
  public final ShopDetailData parse(JsonParser jsonParser) throws IOException {
    ShopDetailData instance = new ShopDetailData();
    // A fresh parser has no current token, so it is advanced to the first one; a parser already on
    // a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token, so the name is read before moving to its value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past an object or array value that parseField did not read, such as an unknown
      // key's; after a bean mapper ran, the parser is on that object's END_OBJECT, which
      // skipChildren leaves in place.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ShopDetailData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shop".equals(fieldName)) {
      instance.shop = shopMapper.parse(jsonParser);
    } else if ("package".equals(fieldName)) {
      instance.mealPackage = packageMapper.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(ShopDetailData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null bean is left out entirely, not written as a JSON null.
    if (object.shop != null) {
      jsonGenerator.writeFieldName("shop");
      shopMapper.serialize(object.shop, jsonGenerator, true);
    }
    if (object.mealPackage != null) {
      jsonGenerator.writeFieldName("package");
      packageMapper.serialize(object.mealPackage, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /** A JSON array of strings as a list; any other value gives null. */
  static List<String> parseStrings(JsonParser jsonParser) throws IOException {
    // A single string such as "x" gives null, not a one-item list.
    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
      return null;
    }
    ArrayList<String> collection = new ArrayList<String>();
    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
      // Numbers and booleans come back as their text and JSON null as a null entry, so ["a", null]
      // gives a list of two.
      collection.add(jsonParser.getValueAsString((String) null));
    }
    return collection;
  }

  /** Writes the list as a JSON array under name, leaving out null entries; a null list writes nothing. */
  static void writeStrings(JsonGenerator jsonGenerator, String name, List<String> list) throws IOException {
    // A null list writes no key, while an empty list writes the name with [].
    if (list == null) {
      return;
    }
    jsonGenerator.writeFieldName(name);
    jsonGenerator.writeStartArray();
    for (String element : list) {
      // A parsed ["a", null] is therefore written back as ["a"].
      if (element != null) {
        jsonGenerator.writeString(element);
      }
    }
    jsonGenerator.writeEndArray();
  }

  /** Writes the string under name unless it is null. */
  static void writeString(JsonGenerator jsonGenerator, String name, String value) throws IOException {
    if (value != null) {
      jsonGenerator.writeStringField(name, value);
    }
  }
}
