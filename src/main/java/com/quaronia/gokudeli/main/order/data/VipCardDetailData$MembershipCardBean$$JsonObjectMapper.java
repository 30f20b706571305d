/*
 * Maps the card object to and from MembershipCardBean, treating all seven keys as strings. parse
 * moves to the object's opening brace, then for each key moves to its value and lets parseField
 * assign it. serialize writes each non-null field as a string entry.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCardDetailData$MembershipCardBean$$JsonObjectMapper extends JsonMapper<VipCardDetailData.MembershipCardBean> {
  @Override
  public VipCardDetailData.MembershipCardBean parse(JsonParser jsonParser) throws IOException {
    VipCardDetailData.MembershipCardBean instance = new VipCardDetailData.MembershipCardBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, gives a null bean rather than an empty
    // one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array value, which getValueAsString leaves unread, so the
      // next pass lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipCardDetailData.MembershipCardBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly; an unknown key leaves the bean unchanged, and a repeated key keeps
    // its last value.
    if ("add_time".equals(fieldName)) {
      // getValueAsString returns the text of any scalar, so the number 12 becomes "12" and true
      // becomes "true"; JSON null, an object or an array gives null.
      instance.add_time = jsonParser.getValueAsString((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    } else if ("membership_card_id".equals(fieldName)) {
      instance.membership_card_id = jsonParser.getValueAsString((String) null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString((String) null);
    } else if ("time_interval".equals(fieldName)) {
      instance.time_interval = jsonParser.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.update_time = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(VipCardDetailData.MembershipCardBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Entries come out in alphabetical key order and null fields are left out, so a parsed null
    // and an absent key serialize the same way.
    if (object.add_time != null) {
      jsonGenerator.writeStringField("add_time", object.add_time);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.membership_card_id != null) {
      jsonGenerator.writeStringField("membership_card_id", object.membership_card_id);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.time_interval != null) {
      jsonGenerator.writeStringField("time_interval", object.time_interval);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (object.update_time != null) {
      jsonGenerator.writeStringField("update_time", object.update_time);
    }
    // With writeStartAndEnd false, the caller owns the braces and these entries join an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
