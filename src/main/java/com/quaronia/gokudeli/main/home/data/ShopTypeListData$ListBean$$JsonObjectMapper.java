/*
 * Maps one JSON object to ShopTypeListData.ListBean and back, reading and writing two string
 * fields. parse checks that the parser is on an object, then feeds every field to parseField,
 * which matches "package_type" and "package_type_id" and ignores any other key. serialize writes
 * only the fields that are not null, wrapping them in braces only when writeStartAndEnd is true.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopTypeListData$ListBean$$JsonObjectMapper extends JsonMapper<ShopTypeListData.ListBean> {
  @Override
  public ShopTypeListData.ListBean parse(JsonParser jsonParser) throws IOException {
    ShopTypeListData.ListBean instance = new ShopTypeListData.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what lets the list mapper add null for array elements that are not
      // objects.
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
  public void parseField(ShopTypeListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("package_type".equals(fieldName)) {
      // getValueAsString turns scalars into text, so 12 becomes "12" and true becomes "true",
      // while JSON null, an object or an array give the null default.
      instance.packageType = jsonParser.getValueAsString((String) null);
    } else if ("package_type_id".equals(fieldName)) {
      instance.packageTypeId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ShopTypeListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output rather than written as JSON null, so a
    // parse-then-serialize round trip drops keys whose value was null.
    if (object.packageType != null) {
      jsonGenerator.writeStringField("package_type", object.packageType);
    }
    if (object.packageTypeId != null) {
      jsonGenerator.writeStringField("package_type_id", object.packageTypeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
