/*
 * Converts ShortVideo to and from JSON with Jackson's streaming parser and generator. parse walks
 * the tokens of one object and hands each key and its value to parseField, which fills the
 * matching field and ignores keys it does not know. serialize writes the fields back under the
 * same keys. The shared boolean converter both reads and writes disable_audio, so that key is
 * treated alike in both directions.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class ShortVideo$$JsonObjectMapper extends JsonMapper<ShortVideo> {
  protected static final BooleanConverter booleanConverter = new BooleanConverter();

  @Override
  public ShortVideo parse(JsonParser jsonParser) throws IOException {
    ShortVideo object = new ShortVideo();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, yields null; skipChildren
    // moves past an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Does nothing after a scalar value; after an object or array that parseField left unread,
      // such as one under an unknown key, it jumps to the matching closing token so the loop reads
      // the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ShortVideo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      object.cover = jsonParser.getValueAsString((String) null);
    } else if ("disable_audio".equals(fieldName)) {
      object.disableAudio = booleanConverter.parse(jsonParser);
    } else if ("upload_cover".equals(fieldName)) {
      object.uploadCover = jsonParser.getValueAsString((String) null);
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.getValueAsString((String) null);
    } else if ("vid".equals(fieldName)) {
      object.vid = jsonParser.getValueAsLong();
    } else if ("watch_num_desc".equals(fieldName)) {
      object.watchNumDesc = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ShortVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, while vid and disable_audio are always written; a vid of 0 still
    // appears as "vid":0.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    // The key and true are passed so the converter writes the field name itself before the value.
    booleanConverter.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    if (object.uploadCover != null) {
      jsonGenerator.writeStringField("upload_cover", object.uploadCover);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    jsonGenerator.writeNumberField("vid", object.vid);
    if (object.watchNumDesc != null) {
      jsonGenerator.writeStringField("watch_num_desc", object.watchNumDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
