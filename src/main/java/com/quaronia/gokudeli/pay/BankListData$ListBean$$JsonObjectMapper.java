/*
 * Reads and writes one saved-card entry, mapping the keys add_time, card_info, id, status,
 * update_time and user_id to its string fields. Unknown keys are skipped, and payMethod is not
 * part of the JSON in either direction.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankListData$ListBean$$JsonObjectMapper extends JsonMapper<BankListData.ListBean> {
  @Override
  public BankListData.ListBean parse(JsonParser jsonParser) throws IOException {
    BankListData.ListBean instance = new BankListData.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Same entry rule as the list mapper: a root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // Every field is read as text: a number such as "id": 12 becomes "12", and JSON null,
      // objects and arrays give null.
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("card_info".equals(fieldName)) {
      instance.cardInfo = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(BankListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Only non-null fields are written, so a field that parsed as null is absent from the output
    // rather than written as null.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.cardInfo != null) {
      jsonGenerator.writeStringField("card_info", object.cardInfo);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }

    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
