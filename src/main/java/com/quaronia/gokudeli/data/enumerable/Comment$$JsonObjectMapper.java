/*
 * Parses and writes Comment objects as JSON, mapping snake_case keys such as add_time and
 * user_name onto the model's fields. Parsing walks the object's fields one at a time, and any
 * field absent from the input keeps its Java default of 0 or null. Writing always emits the four
 * numeric fields and leaves out each string field that is null.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, rather than a partly filled Comment, when the input is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed so that a key holding an object or array, which parseField does not read, is
      // skipped whole before the next field name is fetched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // Timestamps are read as longs: a quoted number is parsed, and anything that cannot be
      // converted leaves 0.
      instance.addTimestamp = jsonParser.getValueAsLong();
    } else if ("comment_time".equals(fieldName)) {
      instance.commentTimestamp = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("score".equals(fieldName)) {
      // Read as a double and narrowed to float; for example, 4.5 stays 4.5, and a non-numeric
      // value falls back to 0.0.
      instance.score = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("time_str".equals(fieldName)) {
      // A string field is null when its value is a JSON null or a structure, while a number such
      // as 12 comes back as the text "12".
      instance.timeString = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString((String) null);
    } else if ("user_location".equals(fieldName)) {
      instance.userLocation = jsonParser.getValueAsString((String) null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTimestamp);
    jsonGenerator.writeNumberField("comment_time", object.commentTimestamp);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.id);
    // score is written from the float, so the output carries the narrowed value, not the double
    // that was read from the input.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.timeString != null) {
      jsonGenerator.writeStringField("time_str", object.timeString);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userLocation != null) {
      jsonGenerator.writeStringField("user_location", object.userLocation);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("user_name", object.userName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
