/*
 * Reads and writes the Extra part of a shop record, whose only mapped key is credit_card_desc: a
 * JSON array of strings stored in creditCards. parse walks the object's keys and passes each value
 * to parseField, and serialize writes the list back under the same key. Any other key is skipped.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopPojo$Extra$$JsonObjectMapper extends JsonMapper<ShopPojo.Extra> {

  @Override
  public ShopPojo.Extra parse(JsonParser jsonParser) throws IOException {
    ShopPojo.Extra instance = new ShopPojo.Extra();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null, which ShopPojo's mapper stores directly in
    // its extra field.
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
  public void parseField(ShopPojo.Extra instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("credit_card_desc".equals(fieldName)) {
      // Any non-array value, including null, sets creditCards to null. A null element inside the
      // array is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1__item = jsonParser.getValueAsString((String) null);

          collection1.add(collection1__item);
        }
        instance.creditCards = collection1;
      } else {
        instance.creditCards = null;
      }
    }
  }

  @Override
  public void serialize(ShopPojo.Extra object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<String> lcreditCards = object.creditCards;
    if (lcreditCards != null) {
      jsonGenerator.writeFieldName("credit_card_desc");
      jsonGenerator.writeStartArray();

      // Null entries are not written, so a list read as ["x", null] is written back as ["x"].
      for (String lcreditCardsElement : lcreditCards) {
        if (lcreditCardsElement != null) {
          jsonGenerator.writeString(lcreditCardsElement);
        }
      }

      jsonGenerator.writeEndArray();
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
