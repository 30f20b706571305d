/*
 * Reads and writes NoticeNumData as JSON through Jackson streaming calls for LoganSquare. parse
 * walks one object's fields and passes each one to parseField. parseField fills the integer
 * "cash_coupon_num" and the string "notice_version" and ignores any other key. serialize writes
 * the count every time but writes the version only when it is not null.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeNumData$$JsonObjectMapper extends JsonMapper<NoticeNumData> {
  @Override
  public final NoticeNumData parse(JsonParser jsonParser) throws IOException {
    NoticeNumData instance = new NoticeNumData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object is skipped and null is returned in place of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the next loop step lands
      // on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(NoticeNumData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cash_coupon_num".equals(fieldName)) {
      // A numeric string such as "4" becomes 4, and anything that does not convert gives 0; if the
      // key is absent, the field stays 0.
      instance.cashCouponNum = jsonParser.getValueAsInt();
    } else if ("notice_version".equals(fieldName)) {
      instance.noticeVersion = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(NoticeNumData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when 0.
    jsonGenerator.writeNumberField("cash_coupon_num", object.cashCouponNum);
    
    if (object.noticeVersion != null) {
      jsonGenerator.writeStringField("notice_version", object.noticeVersion);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
