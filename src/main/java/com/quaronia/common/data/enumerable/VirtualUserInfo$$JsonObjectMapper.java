/*
 * Maps VirtualUserInfo to and from JSON with Jackson's streaming parser and generator. parse loops
 * over one object's keys, advancing onto each value before parseField copies it into the matching
 * field, and skips unknown keys. serialize always writes the two ints, and writes avatar,
 * avatar_54, avatar_70 and name only when they are not null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VirtualUserInfo$$JsonObjectMapper extends JsonMapper<VirtualUserInfo> {
  @Override
  public VirtualUserInfo parse(JsonParser jsonParser) throws IOException {
    VirtualUserInfo object = new VirtualUserInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null, not an empty user.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which parseField then reads as the current token.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(VirtualUserInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_nice_user".equals(fieldName)) {
      // getValueAsInt turns a numeric string into its int and a JSON true into 1; false, null or
      // unparsable text become 0.
      object.isNiceUser = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      object.avatar = jsonParser.getValueAsString((String) null);
    } else if ("avatar_54".equals(fieldName)) {
      object.avatar54 = jsonParser.getValueAsString((String) null);
    } else if ("avatar_70".equals(fieldName)) {
      object.avatar70 = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(VirtualUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("is_nice_user", object.isNiceUser);
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }
    if (object.avatar70 != null) {
      jsonGenerator.writeStringField("avatar_70", object.avatar70);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
