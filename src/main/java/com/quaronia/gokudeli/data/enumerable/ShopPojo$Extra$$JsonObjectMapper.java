package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles only "credit_card_desc"; all other keys inside "extra" are ignored.
 */
public final class ShopPojo$Extra$$JsonObjectMapper extends JsonMapper<ShopPojo.Extra> {

  /**
   * Returns null when the value is not a JSON object, which is how ShopPojo.extra ends up null.
   */
  @Override
  public ShopPojo.Extra parse(JsonParser jsonParser) throws IOException {
    ShopPojo.Extra instance = new ShopPojo.Extra();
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
  public void parseField(ShopPojo.Extra instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("credit_card_desc".equals(fieldName)) {
      // A non-array value, including null, sets creditCards to null rather than to an empty list.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String collection1__item = jsonParser.a((String) null);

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
      jsonGenerator.c();
    }

    // A null list omits the key entirely, while an empty list is written as []. Null elements are
    // dropped.
    java.util.List<String> lcreditCards = object.creditCards;
    if (lcreditCards != null) {
      jsonGenerator.a("credit_card_desc");
      jsonGenerator.a();

      for (String lcreditCardsElement : lcreditCards) {
        if (lcreditCardsElement != null) {
          jsonGenerator.b(lcreditCardsElement);
        }
      }

      jsonGenerator.b();
    }


    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
