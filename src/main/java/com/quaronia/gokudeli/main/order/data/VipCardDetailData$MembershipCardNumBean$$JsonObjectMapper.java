/*
 * Maps the card-number record to and from MembershipCardNumBean, which has fourteen keys, every
 * one read and written as a string, including times, prices and status. parse moves to the opening
 * brace and loops key by key, handing each value to parseField, which sets at most one field.
 * serialize emits the non-null fields in alphabetical key order, inside braces when asked.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCardDetailData$MembershipCardNumBean$$JsonObjectMapper extends JsonMapper<VipCardDetailData.MembershipCardNumBean> {
  @Override
  public VipCardDetailData.MembershipCardNumBean parse(JsonParser jsonParser) throws IOException {
    // The bean is created before the token check, but a non-object input discards it and returns
    // null.
    VipCardDetailData.MembershipCardNumBean instance = new VipCardDetailData.MembershipCardNumBean();
    // A fresh parser has no current token yet, so this first step reaches the opening brace; a
    // parser already on a value, as when the wrapper mapper calls in, is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key name; the loop ends on the closing brace, which stays the current
    // token for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left unread, for example under an unknown key, so the next
      // key is found.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipCardDetailData.MembershipCardNumBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.add_time = jsonParser.getValueAsString((String) null);
    } else if ("end_time".equals(fieldName)) {
      instance.end_time = jsonParser.getValueAsString((String) null);
    } else if ("membership_card_id".equals(fieldName)) {
      instance.membership_card_id = jsonParser.getValueAsString((String) null);
    } else if ("membership_card_num".equals(fieldName)) {
      instance.membership_card_num = jsonParser.getValueAsString((String) null);
    } else if ("membership_card_num_id".equals(fieldName)) {
      instance.membership_card_num_id = jsonParser.getValueAsString((String) null);
    } else if ("order_id".equals(fieldName)) {
      instance.order_id = jsonParser.getValueAsString((String) null);
    } else if ("pay_price".equals(fieldName)) {
      // A numeric pay_price such as 9.9 is stored as the text "9.9"; JSON null stores null.
      instance.pay_price = jsonParser.getValueAsString((String) null);
    } else if ("pay_time".equals(fieldName)) {
      instance.pay_time = jsonParser.getValueAsString((String) null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsString((String) null);
    } else if ("start_time".equals(fieldName)) {
      instance.start_time = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.update_time = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(VipCardDetailData.MembershipCardNumBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because null fields are left out, a bean with every field null serializes as {}, or as
    // nothing when written without braces.
    if (object.add_time != null) {
      jsonGenerator.writeStringField("add_time", object.add_time);
    }
    if (object.end_time != null) {
      jsonGenerator.writeStringField("end_time", object.end_time);
    }
    if (object.membership_card_id != null) {
      jsonGenerator.writeStringField("membership_card_id", object.membership_card_id);
    }
    if (object.membership_card_num != null) {
      jsonGenerator.writeStringField("membership_card_num", object.membership_card_num);
    }
    if (object.membership_card_num_id != null) {
      jsonGenerator.writeStringField("membership_card_num_id", object.membership_card_num_id);
    }
    if (object.order_id != null) {
      jsonGenerator.writeStringField("order_id", object.order_id);
    }
    if (object.pay_price != null) {
      jsonGenerator.writeStringField("pay_price", object.pay_price);
    }
    if (object.pay_time != null) {
      jsonGenerator.writeStringField("pay_time", object.pay_time);
    }
    if (object.platform != null) {
      jsonGenerator.writeStringField("platform", object.platform);
    }
    if (object.start_time != null) {
      jsonGenerator.writeStringField("start_time", object.start_time);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (object.update_time != null) {
      jsonGenerator.writeStringField("update_time", object.update_time);
    }
    if (object.user_id != null) {
      jsonGenerator.writeStringField("user_id", object.user_id);
    }
    // When writeStartAndEnd is false, the entries go into an object that the caller opened and
    // must close.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
