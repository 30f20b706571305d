/*
 * Converts Zan to and from JSON through Jackson's streaming API. parse walks one object's keys and
 * calls parseField for each value. A verify_info value is handed to the VerifyInfoPojo mapper,
 * which consumes the nested object, and is_verified goes through the boolean converter. serialize
 * writes the same keys back, with verify_info nested as its own object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class Zan$$JsonObjectMapper extends JsonMapper<Zan> {
  protected static final BooleanConverter booleanConverter = new BooleanConverter();
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<Zan.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(Zan.VerifyInfoPojo.class);

  @Override
  public Zan parse(JsonParser jsonParser) throws IOException {
    Zan object = new Zan();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Zan object, String fieldName, JsonParser jsonParser) throws IOException {
    // All three avatar keys fill the one field, so when a payload has several of them the last one
    // wins; for example, avatar followed by avatar_54 leaves the avatar_54 value.
    if ("avatar".equals(fieldName) || "avatar_70".equals(fieldName) || "avatar_54".equals(fieldName)) {
      object.avatar = jsonParser.getValueAsString((String) null);
    } else if ("gender".equals(fieldName)) {
      object.gender = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString((String) null);
    } else if ("is_verified".equals(fieldName)) {
      object.verified = booleanConverter.parse(jsonParser);
    } else if ("verified_reason".equals(fieldName)) {
      object.verifiedReason = jsonParser.getValueAsString((String) null);
    } else if ("verify_info".equals(fieldName)) {
      // Returns null when verify_info is JSON null or not an object; after a nested object it
      // leaves the parser on that object's closing brace, which the loop's skipChildren leaves in
      // place.
      object.verifyInfo = verifyInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Zan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the avatar key is written back, whichever of the three keys the value was read from.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    booleanConverter.serialize(object.verified, "is_verified", true, jsonGenerator);
    if (object.verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", object.verifiedReason);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      // Passing true makes the nested mapper write its own braces after the field name written
      // just above.
      verifyInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
