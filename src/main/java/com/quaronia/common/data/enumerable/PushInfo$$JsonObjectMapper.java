/*
 * Reads and writes PushInfo as JSON through LoganSquare's JsonMapper contract, using Jackson's
 * streaming parser and generator. parse walks the top-level object one key at a time and hands
 * each value to parseField. parseField sets the five known keys and ignores any other key.
 * serialize writes the four string fields only when they are non-null, and passes need_show_time
 * to the shared BooleanConverter on every call.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
  /**
   * One converter instance serves both parseField and serialize, turning the need_show_time value
   * into the primitive flag and back.
   */
  protected static final BooleanConverter booleanConverter = new BooleanConverter();

  @Override
  public PushInfo parse(JsonParser jsonParser) throws IOException {
    PushInfo instance = new PushInfo();
    // A parser that has read nothing yet has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other start, such as an array or a bare value, is skipped whole and gives null, not an
    // empty PushInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, so the next nextToken lands on
      // the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString((String) null);
    } else if ("need_show_time".equals(fieldName)) {
      instance.needShowTime = booleanConverter.parse(jsonParser);
    } else if ("right_icon".equals(fieldName)) {
      instance.rightIcon = jsonParser.getValueAsString((String) null);
    } else if ("right_label".equals(fieldName)) {
      instance.rightLabel = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }

    booleanConverter.serialize(object.needShowTime, "need_show_time", true, jsonGenerator);

    if (object.rightIcon != null) {
      jsonGenerator.writeStringField("right_icon", object.rightIcon);
    }

    if (object.rightLabel != null) {
      jsonGenerator.writeStringField("right_label", object.rightLabel);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
