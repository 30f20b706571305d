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
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that is not an object yields null, not an empty instance.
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
  public final void parseField(Payment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON keys are lowercase without separators and differ from the field names. For example,
    // "noncestr" fills nonceStr and "package" fills packageName.
    if ("appid".equals(fieldName)) {
      instance.appId = jsonParser.a((String) null);
    } else if ("noncestr".equals(fieldName)) {
      instance.nonceStr = jsonParser.a((String) null);
    } else if ("partnerid".equals(fieldName)) {
      instance.partnerId = jsonParser.a((String) null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jsonParser.a((String) null);
    } else if ("package".equals(fieldName)) {
      instance.packageName = jsonParser.a((String) null);
    } else if ("prepayid".equals(fieldName)) {
      instance.prepayId = jsonParser.a((String) null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.a((String) null);
    } else if ("timestamp".equals(fieldName)) {
      // Every value, timestamp included, is read as a string. A repeated key keeps the last value.
      instance.timestamp = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(Payment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Null fields are left out, not written as null. Keys come out in this fixed order regardless
    // of field declaration order.
    if (object.appId != null) {
      jsonGenerator.a("appid", object.appId);
    }

    if (object.nonceStr != null) {
      jsonGenerator.a("noncestr", object.nonceStr);
    }

    if (object.partnerId != null) {
      jsonGenerator.a("partnerid", object.partnerId);
    }

    if (object.payStr != null) {
      jsonGenerator.a("paystr", object.payStr);
    }

    if (object.packageName != null) {
      jsonGenerator.a("package", object.packageName);
    }

    if (object.prepayId != null) {
      jsonGenerator.a("prepayid", object.prepayId);
    }

    if (object.sign != null) {
      jsonGenerator.a("sign", object.sign);
    }

    if (object.timestamp != null) {
      jsonGenerator.a("timestamp", object.timestamp);
    }

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
