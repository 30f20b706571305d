/*
 * Reads and writes VipIneffectData as a flat JSON object of four string fields. parse moves to the
 * opening brace, rejects anything that is not an object, and passes every field to parseField,
 * which fills is_china, is_effect, is_membership or is_new and ignores other keys. serialize
 * writes the non-null fields in a fixed order, adding the braces only when writeStartAndEnd asks
 * for them.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipIneffectData$$JsonObjectMapper extends JsonMapper<VipIneffectData> {
  @Override
  public VipIneffectData parse(JsonParser jsonParser) throws IOException {
    VipIneffectData instance = new VipIneffectData();
    // Moves a parser that has not been read yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or scalar is skipped whole and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value left unread by parseField, so the next nextToken
      // lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipIneffectData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_china".equals(fieldName)) {
      // Each flag is kept as text: a JSON true arrives as "true" and 1 as "1", while JSON null
      // leaves the field null.
      instance.isChina = jsonParser.getValueAsString((String) null);
    } else if ("is_effect".equals(fieldName)) {
      instance.isEffect = jsonParser.getValueAsString((String) null);
    }else if ("is_membership".equals(fieldName)) {
      instance.isMembership = jsonParser.getValueAsString((String) null);
    }else if ("is_new".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(VipIneffectData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields go out in the order is_china, is_effect, is_membership, is_new, and null ones are
    // omitted.
    if (object.isChina != null) {
      jsonGenerator.writeStringField("is_china", object.isChina);
    }
    if (object.isEffect != null) {
      jsonGenerator.writeStringField("is_effect", object.isEffect);
    }
    if (object.isMembership != null) {
      jsonGenerator.writeStringField("is_membership", object.isMembership);
    }
    if (object.isNew != null) {
      jsonGenerator.writeStringField("is_new", object.isNew);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
