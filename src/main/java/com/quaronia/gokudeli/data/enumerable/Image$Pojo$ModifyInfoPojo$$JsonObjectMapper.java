/*
 * Reads and writes the "modify_info" object of an image as Image.Pojo.ModifyInfoPojo. It uses the
 * same key-by-key loop as the image mapper. parse checks for the opening brace and hands each key
 * to parseField. parseField sends "feedRect" to the FeedRect mapper and reads "tpl_request_id" as
 * a string.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.FeedRect;

import java.io.IOException;

public final class Image$Pojo$ModifyInfoPojo$$JsonObjectMapper extends JsonMapper<Image.Pojo.ModifyInfoPojo> {

  private static final JsonMapper<FeedRect> feedRectMapper = LoganSquare.mapperFor(FeedRect.class);

  @Override
  public Image.Pojo.ModifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Image.Pojo.ModifyInfoPojo instance = new com.quaronia.gokudeli.data.enumerable.Image.Pojo.ModifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, returns null, so the enclosing Pojo's modifyInfo
    // stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array under an unknown key, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Image.Pojo.ModifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive: "feedRect" is in camel case while "tpl_request_id"
    // uses underscores.
    if ("feedRect".equals(fieldName)) {
      instance.feedRect = feedRectMapper.parse(jsonParser);
    } else if ("tpl_request_id".equals(fieldName)) {
      instance.tplRequestId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Image.Pojo.ModifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are optional on output, so an instance with neither field set is written as an
    // empty object.
    if (object.feedRect != null) {
      jsonGenerator.writeFieldName("feedRect");
      feedRectMapper.serialize(object.feedRect, jsonGenerator, true);
    }
    
    if (object.tplRequestId != null) {
      jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
