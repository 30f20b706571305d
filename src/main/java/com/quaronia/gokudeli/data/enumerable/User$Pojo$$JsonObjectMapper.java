/*
 * Maps the JSON form of a user, with keys id, name, avatar and status, to User.Pojo and back.
 * parse hands each key's value to parseField, which stores it in a field with a different name,
 * for example avatar goes into avatarUrl. Unknown keys are skipped. serialize writes the same
 * keys, so its output parses back to the same values.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$Pojo$$JsonObjectMapper extends JsonMapper<User.Pojo> {

  @Override
  public User.Pojo parse(JsonParser jsonParser) throws IOException {
    User.Pojo instance = new User.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any non-object input gives null rather than an empty Pojo.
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
  public void parseField(User.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatarUrl = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.userStatus = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // A null or non-numeric id becomes 0.
      instance.userId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(User.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.avatarUrl != null) {
      jsonGenerator.writeStringField("avatar", object.avatarUrl);
    }

    if (object.userName != null) {
      jsonGenerator.writeStringField("name", object.userName);
    }

    if (object.userStatus != null) {
      jsonGenerator.writeStringField("status", object.userStatus);
    }

    // userId is a primitive and is always written. The three strings are left out when null and
    // are therefore read back as null.
    jsonGenerator.writeNumberField("id", object.userId);


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
