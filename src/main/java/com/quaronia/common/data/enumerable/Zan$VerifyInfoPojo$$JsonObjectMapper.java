/*
 * Reads and writes the verify_info object nested in Zan, and Zan's mapper calls it for that key.
 * parse copies verify_des, verify_text and verify_type from one object and skips any other key.
 * serialize writes the two strings only when they are not null, and always writes verify_type.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Zan$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<Zan.VerifyInfoPojo> {
  @Override
  public Zan.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    Zan.VerifyInfoPojo object = new Zan.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Called on a JSON null, this returns null, which Zan's mapper stores as no verify info.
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
  public void parseField(Zan.VerifyInfoPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      object.verifyDes = jsonParser.getValueAsString((String) null);
    } else if ("verify_text".equals(fieldName)) {
      object.verifyText = jsonParser.getValueAsString((String) null);
    } else if ("verify_type".equals(fieldName)) {
      // A missing key leaves verifyType at 0; a JSON null or non-numeric text also reads as 0,
      // while "2" reads as 2.
      object.verifyType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Zan.VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.verifyDes != null) {
      jsonGenerator.writeStringField("verify_des", object.verifyDes);
    }
    if (object.verifyText != null) {
      jsonGenerator.writeStringField("verify_text", object.verifyText);
    }
    // A verifyType of 0 is still written, so a round trip of an absent key produces
    // "verify_type":0.
    jsonGenerator.writeNumberField("verify_type", object.verifyType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
