/*
 * Converts PayTypeData to and from JSON as a "card" array of strings and a "method" array of
 * objects. The shared MethodBean mapper handles each method element. parse loops over top-level
 * keys and lets parseField build the matching list. serialize writes each list only when it is
 * non-null.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PayTypeData$$JsonObjectMapper extends JsonMapper<com.quaronia.gokudeli.pay.data.PayTypeData> {
  private static final JsonMapper<com.quaronia.gokudeli.pay.data.PayTypeData.MethodBean> COM_NICE_GOKUDELI_PAY_DATA_PAYTYPEDATA_METHODBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.gokudeli.pay.data.PayTypeData.MethodBean.class);

  @Override
  public final PayTypeData parse(JsonParser jsonParser) throws IOException {
    PayTypeData instance = new PayTypeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public final void parseField(PayTypeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card".equals(fieldName)) {
      // A value that is not an array, such as null or a lone string, sets cards to null. An empty
      // array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> cardList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is stored as null, so ["a", null] reads as a two-element list
          // whose positions match the array.
          String card = jsonParser.getValueAsString((String) null);
          cardList.add(card);
        }
        instance.cards = cardList;
      } else {
        instance.cards = null;
      }
    } else if ("method".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PayTypeData.MethodBean> methodList = new ArrayList<PayTypeData.MethodBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The MethodBean mapper returns null for an element that is not an object, so methods
          // can hold null entries.
          PayTypeData.MethodBean method = COM_NICE_GOKUDELI_PAY_DATA_PAYTYPEDATA_METHODBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          methodList.add(method);
        }
        instance.methods = methodList;
      } else {
        instance.methods = null;
      }
    }
  }

  @Override
  public final void serialize(PayTypeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> lcards = object.cards;
    if (lcards != null) {
      jsonGenerator.writeFieldName("card");
      jsonGenerator.writeStartArray();
      for (String lcardsElement : lcards) {
        // Null entries are dropped on write, so a cards list of "a" and null writes as ["a"] and
        // reads back one element shorter.
        if (lcardsElement != null) {
          jsonGenerator.writeString(lcardsElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<PayTypeData.MethodBean> lmethods = object.methods;
    if (lmethods != null) {
      jsonGenerator.writeFieldName("method");
      jsonGenerator.writeStartArray();
      for (PayTypeData.MethodBean lmethodsElement : lmethods) {
        if (lmethodsElement != null) {
          COM_NICE_GOKUDELI_PAY_DATA_PAYTYPEDATA_METHODBEAN__JSONOBJECTMAPPER.serialize(lmethodsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
