/*
 * Maps CardInfoData.CardInfo to and from JSON, although the class has no mapped fields. parse
 * checks that the value is an object and then skips every key, so any object yields an empty
 * CardInfo and a non-object yields null. serialize writes {} when writeStartAndEnd is true and
 * nothing otherwise.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardInfoData$CardInfo$$JsonObjectMapper extends JsonMapper<com.quaronia.gokudeli.pay.data.CardInfoData.CardInfo> {
  @Override
  public final CardInfoData.CardInfo parse(JsonParser jsonParser) throws IOException {
    CardInfoData.CardInfo instance = new CardInfoData.CardInfo();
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
      // Because parseField is empty, this skip is the only thing that steps over each nested value
      // and keeps the loop aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CardInfoData.CardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public final void serialize(CardInfoData.CardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
