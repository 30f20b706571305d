/*
 * Maps CaculateVipPriceData to and from JSON for LoganSquare through Jackson's streaming API.
 * parse walks one object field by field and hands each name and value to parseField. serialize
 * writes the members back under the same keys and leaves out null strings.
 */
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
    // A fresh parser has no current token, so it is advanced once; a parser already positioned by
    // a caller is used as is.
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
      // If the value was an object or array, including one under an unknown key, this skips to its
      // end so the next nextToken reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CaculateVipPriceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // Numbers and booleans arrive as their text, so 9.9 becomes "9.9"; JSON null becomes null.
      instance.addTime = (jsonParser.getValueAsString((String) null));
    } else if ("icon".equals(fieldName)) {
      instance.icon = (jsonParser.getValueAsString((String) null));
    } else if ("membership_card_id".equals(fieldName)) {
      instance.membershipCardId = (jsonParser.getValueAsString((String) null));
    } else if ("price".equals(fieldName)) {
      instance.price = (jsonParser.getValueAsString((String) null));
    } else if ("time_interval".equals(fieldName)) {
      instance.timeInterval = (jsonParser.getValueAsString((String) null));
    } else if ("total_time_interval".equals(fieldName)) {
      // Jackson coerces here: a string "12" gives 12, while JSON null or a non-numeric value gives
      // 0.
      instance.totalTimeInterval = jsonParser.getValueAsInt();
    } else if ("unit".equals(fieldName)) {
      instance.unit = (jsonParser.getValueAsString((String) null));
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = (jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public final void serialize(CaculateVipPriceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.membershipCardId != null) {
      jsonGenerator.writeStringField("membership_card_id", object.membershipCardId);
    }

    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (object.timeInterval != null) {
      jsonGenerator.writeStringField("time_interval", object.timeInterval);
    }

    // Written unconditionally because an int cannot be null, so a value that was never parsed goes
    // out as 0.
    jsonGenerator.writeNumberField("total_time_interval", object.totalTimeInterval);

    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
