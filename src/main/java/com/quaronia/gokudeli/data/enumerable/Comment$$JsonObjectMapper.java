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
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Anything but an object start gives null rather than a half-filled Comment.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed are ignored. A key that appears twice keeps the last value read.
    if ("add_time".equals(fieldName)) {
      instance.addTimestamp = jsonParser.n();
    } else if ("comment_time".equals(fieldName)) {
      instance.commentTimestamp = jsonParser.n();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.n();
    } else if ("score".equals(fieldName)) {
      // The double is narrowed to float. For example, 0.1 is stored as about 0.100000001.
      instance.score = (float) jsonParser.a(0.0);
    } else if ("time_str".equals(fieldName)) {
      instance.timeString = jsonParser.a((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.a((String) null);
    } else if ("user_location".equals(fieldName)) {
      instance.userLocation = jsonParser.a((String) null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("add_time", object.addTimestamp);
    jsonGenerator.a("comment_time", object.commentTimestamp);
    if (object.content != null) {
      jsonGenerator.a("content", object.content);
    }
    jsonGenerator.a("id", object.id);
    jsonGenerator.a("score", object.score);
    if (object.timeString != null) {
      jsonGenerator.a("time_str", object.timeString);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (object.userAvatar != null) {
      jsonGenerator.a("user_avatar", object.userAvatar);
    }
    if (object.userLocation != null) {
      jsonGenerator.a("user_location", object.userLocation);
    }
    if (object.userName != null) {
      jsonGenerator.a("user_name", object.userName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
