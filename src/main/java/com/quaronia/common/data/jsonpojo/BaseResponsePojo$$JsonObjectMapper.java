/*
 * Converts a BaseResponsePojo to and from JSON, reading and writing its numeric code and text
 * message. parse loops over one object's fields and passes each to parseField. The typed response
 * mapper also calls parseField, to fill these same two fields on a subclass instance.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public final BaseResponsePojo parse(JsonParser jsonParser) throws IOException {
    BaseResponsePojo instance = new BaseResponsePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a JSON null, is skipped whole and yields
    // null instead of an instance.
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
  public final void parseField(BaseResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString((String) null);
    } else if ("code".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be read as an int, for example
      // "abc" or null, and the listeners treat 0 as success.
      instance.code = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(BaseResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }

    // code is written every time because an int has no null state, while msg is left out when it
    // is null.
    jsonGenerator.writeNumberField("code", object.code);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
