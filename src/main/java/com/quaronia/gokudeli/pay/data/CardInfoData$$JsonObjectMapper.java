/*
 * Reads and writes CardInfoData as JSON through LoganSquare on a Jackson streaming parser and
 * generator. parse walks the top-level object key by key and hands each value to parseField.
 * parseField passes the "card_info" value to the shared CardInfo mapper. serialize does the
 * reverse and leaves the key out when cardInfo is null.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardInfoData$$JsonObjectMapper extends JsonMapper<com.quaronia.gokudeli.pay.data.CardInfoData> {
  /**
   * Looked up once when the class loads and reused for every nested card_info read and write.
   */
  private static final JsonMapper<com.quaronia.gokudeli.pay.data.CardInfoData.CardInfo> COM_NICE_GOKUDELI_PAY_DATA_CARDINFODATA_CARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.gokudeli.pay.data.CardInfoData.CardInfo.class);

  @Override
  public final CardInfoData parse(JsonParser jsonParser) throws IOException {
    CardInfoData instance = new CardInfoData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // a value, as when an outer mapper calls in, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null or an array, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren consumes any object or array that parseField left unread, including values
      // under unknown keys, so the next nextToken lands on the following key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CardInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_info".equals(fieldName)) {
      instance.cardInfo = COM_NICE_GOKUDELI_PAY_DATA_CARDINFODATA_CARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(CardInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cardInfo != null) {
      jsonGenerator.writeFieldName("card_info");
      COM_NICE_GOKUDELI_PAY_DATA_CARDINFODATA_CARDINFO__JSONOBJECTMAPPER.serialize(object.cardInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
