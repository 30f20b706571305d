/*
 * Converts VipActivateData to and from a JSON object with two integer keys. parse walks the
 * object, and parseField assigns "membership_card_num_id" and "time_interval" through
 * getValueAsInt. serialize always writes both numbers.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipActivateData$$JsonObjectMapper extends JsonMapper<VipActivateData> {
  @Override
  public VipActivateData parse(JsonParser jsonParser) throws IOException {
    VipActivateData instance = new VipActivateData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, such as JSON null, yields null rather than an instance with zeroed
      // fields.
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
  public void parseField(VipActivateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("membership_card_num_id".equals(fieldName)) {
      // A numeric string such as "7" converts to 7; a missing key leaves 0, and a value that
      // cannot be converted sets 0.
      instance.membershipCardNumId = jsonParser.getValueAsInt();
    }
    else if ("time_interval".equals(fieldName)) {
      instance.timeInterval = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VipActivateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both fields are written unconditionally, so an unset value goes out as 0 rather than being
    // left out.
    jsonGenerator.writeNumberField("membership_card_num_id", object.membershipCardNumId);

    jsonGenerator.writeNumberField("time_interval", object.timeInterval);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
