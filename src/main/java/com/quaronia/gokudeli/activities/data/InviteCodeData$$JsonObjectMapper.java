/*
 * Maps InviteCodeData to and from JSON through Jackson's streaming API for LoganSquare. parse
 * checks that it is at an object, then reads each field name, steps to its value and lets
 * parseField fill invite_code or invite_qrcode while ignoring other names. serialize writes only
 * the fields that are not null, so {} parses to an instance with both fields null and serializes
 * back to {}.
 */
package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InviteCodeData$$JsonObjectMapper extends JsonMapper<InviteCodeData> {
  @Override
  public InviteCodeData parse(JsonParser jsonParser) throws IOException {
    InviteCodeData instance = new InviteCodeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array value that parseField left unread, so the next
      // token in the loop is the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(InviteCodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.inviteCode != null) {
      jsonGenerator.writeStringField("invite_code", object.inviteCode);
    }
    if (object.inviteQrcode != null) {
      jsonGenerator.writeStringField("invite_qrcode", object.inviteQrcode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void parseField(InviteCodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invite_code".equals(fieldName)) {
      instance.inviteCode = jsonParser.getValueAsString((String) null);
    }else if ("invite_qrcode".equals(fieldName)) {
      instance.inviteQrcode = jsonParser.getValueAsString((String) null);
    } 
  }
}
