/*
 * Converts one coupon entry between JSON and MyCunponData.UsedListBean. parse loops over the
 * object's keys, and parseField matches each against eight names and stores every value as a
 * string. serialize writes each non-null field back under the same name, so a key that was absent
 * or null in the input is also absent in the output.
 */
package com.quaronia.gokudeli.main.mine.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCunponData$UsedListBean$$JsonObjectMapper extends JsonMapper<MyCunponData.UsedListBean> {
  @Override
  public final MyCunponData.UsedListBean parse(JsonParser jsonParser) throws IOException {
    MyCunponData.UsedListBean instance = new MyCunponData.UsedListBean();
    // A parser that has not started yet is moved onto its first token; in list parsing the caller
    // has already done this.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the list mapper reaches a null element or a bare scalar, this returns null, and that
    // null is added to the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of nested objects or arrays under any key, whether it is listed or not,
      // so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MyCunponData.UsedListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched here fall through untouched and leave the field null.
    if ("add_date".equals(fieldName)) {
      // getValueAsString turns scalar tokens into text, so "price": 12.5 is stored as "12.5";
      // objects, arrays and null give the null default.
      instance.addDate = jsonParser.getValueAsString((String) null);
    } else if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("cash_coupon_id".equals(fieldName)) {
      instance.cashCouponId = jsonParser.getValueAsString((String) null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString((String) null);
    } else if ("expire_date".equals(fieldName)) {
      instance.expireDate = jsonParser.getValueAsString((String) null);
    } else if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.getValueAsString((String) null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(MyCunponData.UsedListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null.
    if (object.addDate != null) {
      jsonGenerator.writeStringField("add_date", object.addDate);
    }

    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.cashCouponId != null) {
      jsonGenerator.writeStringField("cash_coupon_id", object.cashCouponId);
    }

    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    if (object.expireDate != null) {
      jsonGenerator.writeStringField("expire_date", object.expireDate);
    }

    if (object.expireTime != null) {
      jsonGenerator.writeStringField("expire_time", object.expireTime);
    }

    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
