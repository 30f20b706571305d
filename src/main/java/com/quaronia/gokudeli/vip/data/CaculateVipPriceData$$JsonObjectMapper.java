package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CaculateVipPriceData$$JsonObjectMapper extends JsonMapper<CaculateVipPriceData> {
  @Override
  public final CaculateVipPriceData parse(JsonParser jsonParser) throws IOException {
    CaculateVipPriceData instance = new CaculateVipPriceData();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null instead of an instance.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Loops until END_OBJECT. parseField assigns only the names it knows.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(CaculateVipPriceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = (jsonParser.a((String) null));
    } else if ("icon".equals(fieldName)) {
      instance.icon = (jsonParser.a((String) null));
    } else if ("membership_card_id".equals(fieldName)) {
      instance.membershipCardId = (jsonParser.a((String) null));
    } else if ("price".equals(fieldName)) {
      instance.price = (jsonParser.a((String) null));
    } else if ("time_interval".equals(fieldName)) {
      instance.timeInterval = (jsonParser.a((String) null));
    } else if ("total_time_interval".equals(fieldName)) {
      // total_time_interval is read as an int. Every other field is read as a string, price
      // included.
      instance.totalTimeInterval = jsonParser.m();
    } else if ("unit".equals(fieldName)) {
      instance.unit = (jsonParser.a((String) null));
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = (jsonParser.a((String) null));
    }
  }

  @Override
  public final void serialize(CaculateVipPriceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // A null string field is left out of the output, not written as null.
    if (object.addTime != null) {
      jsonGenerator.a("add_time", object.addTime);
    }

    if (object.icon != null) {
      jsonGenerator.a("icon", object.icon);
    }

    if (object.membershipCardId != null) {
      jsonGenerator.a("membership_card_id", object.membershipCardId);
    }

    if (object.price != null) {
      jsonGenerator.a("price", object.price);
    }

    if (object.timeInterval != null) {
      jsonGenerator.a("time_interval", object.timeInterval);
    }

    // Always written because an int cannot be null. An unset value goes out as 0, so output never
    // shows whether it was present.
    jsonGenerator.a("total_time_interval", object.totalTimeInterval);

    if (object.unit != null) {
      jsonGenerator.a("unit", object.unit);
    }

    if (object.updateTime != null) {
      jsonGenerator.a("update_time", object.updateTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
