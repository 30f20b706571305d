/*
 * Converts Payment to and from a flat JSON object of eight string fields. parse checks that the
 * value is an object, then feeds each key to parseField, which stores recognised keys and ignores
 * the rest. The skipChildren after each call steps over any nested value. serialize emits the
 * non-null fields, and writeStartAndEnd lets a caller embed them in an object it has already
 * opened.
 */
package com.quaronia.gokudeli.pay.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Payment$$JsonObjectMapper extends JsonMapper<com.quaronia.gokudeli.pay.data.Payment> {
  @Override
  public final Payment parse(JsonParser jsonParser) throws IOException {
    Payment instance = new Payment();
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
  public final void parseField(Payment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appid".equals(fieldName)) {
      // Keys are matched exactly and case-sensitively, so "appId" or "AppID" in the input is
      // ignored and appId stays null.
      instance.appId = jsonParser.getValueAsString((String) null);
    } else if ("noncestr".equals(fieldName)) {
      instance.nonceStr = jsonParser.getValueAsString((String) null);
    } else if ("partnerid".equals(fieldName)) {
      instance.partnerId = jsonParser.getValueAsString((String) null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jsonParser.getValueAsString((String) null);
    } else if ("package".equals(fieldName)) {
      // The JSON key "package" maps to packageName because package is a Java keyword and cannot be
      // a field name.
      instance.packageName = jsonParser.getValueAsString((String) null);
    } else if ("prepayid".equals(fieldName)) {
      instance.prepayId = jsonParser.getValueAsString((String) null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString((String) null);
    } else if ("timestamp".equals(fieldName)) {
      // A numeric value such as 42 is stored as its text "42" by getValueAsString.
      instance.timestamp = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(Payment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.appId != null) {
      jsonGenerator.writeStringField("appid", object.appId);
    }

    if (object.nonceStr != null) {
      jsonGenerator.writeStringField("noncestr", object.nonceStr);
    }

    if (object.partnerId != null) {
      jsonGenerator.writeStringField("partnerid", object.partnerId);
    }

    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }

    if (object.packageName != null) {
      jsonGenerator.writeStringField("package", object.packageName);
    }

    if (object.prepayId != null) {
      jsonGenerator.writeStringField("prepayid", object.prepayId);
    }

    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }

    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }

    // When writeStartAndEnd is false, the caller owns the braces and only the field pairs are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
