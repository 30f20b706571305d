/*
 * Maps one payment method entry to and from JSON, keeping all eight keys as strings. parse walks
 * the object's keys, and parseField copies each known key's value into its field; unknown keys are
 * ignored and skipped. serialize writes only non-null fields, in a fixed order of its own. The
 * selected flag has no key and is neither read nor written here.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayTypeData$MethodBean$$JsonObjectMapper extends JsonMapper<com.quaronia.gokudeli.pay.data.PayTypeData.MethodBean> {
  @Override
  public final PayTypeData.MethodBean parse(JsonParser jsonParser) throws IOException {
    PayTypeData.MethodBean instance = new PayTypeData.MethodBean();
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
  public final void parseField(PayTypeData.MethodBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bank".equals(fieldName)) {
      // getValueAsString turns scalar values into text and gives null for a JSON null or a nested
      // value. So "expire_month": 7 is stored as "7", and an object value becomes null and is then
      // skipped by parse.
      instance.bank = jsonParser.getValueAsString((String) null);
    } else if ("card_id".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString((String) null);
    } else if ("card_info".equals(fieldName)) {
      instance.cardInfo = jsonParser.getValueAsString((String) null);
    } else if ("card_number".equals(fieldName)) {
      instance.cardNumber = jsonParser.getValueAsString((String) null);
    } else if ("cvc".equals(fieldName)) {
      instance.cvc = jsonParser.getValueAsString((String) null);
    } else if ("expire_month".equals(fieldName)) {
      instance.expireMonth = jsonParser.getValueAsString((String) null);
    } else if ("pay_type".equals(fieldName)) {
      instance.payType = jsonParser.getValueAsString((String) null);
    } else if ("expire_year".equals(fieldName)) {
      instance.expireYear = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(PayTypeData.MethodBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is omitted rather than written as JSON null, so reading the output back leaves
    // that field null again.
    if (object.bank != null) {
      jsonGenerator.writeStringField("bank", object.bank);
    }

    if (object.cardId != null) {
      jsonGenerator.writeStringField("card_id", object.cardId);
    }

    if (object.cardInfo != null) {
      jsonGenerator.writeStringField("card_info", object.cardInfo);
    }

    if (object.cardNumber != null) {
      jsonGenerator.writeStringField("card_number", object.cardNumber);
    }

    if (object.cvc != null) {
      jsonGenerator.writeStringField("cvc", object.cvc);
    }

    if (object.expireMonth != null) {
      jsonGenerator.writeStringField("expire_month", object.expireMonth);
    }

    if (object.payType != null) {
      jsonGenerator.writeStringField("pay_type", object.payType);
    }

    if (object.expireYear != null) {
      jsonGenerator.writeStringField("expire_year", object.expireYear);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
