/*
 * Converts the JSON form of an image record to and from Image.Pojo using the Jackson streaming
 * parser and generator. parse checks that the input opens an object, then walks its keys one at a
 * time and passes each name to parseField, with the parser already on that key's value, and
 * parseField fills the matching Pojo field. The nested "modify_info" object and each "tag_info"
 * entry are passed to the mappers held in the static fields. serialize writes the same keys back
 * from the Pojo.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;

public final class Image$Pojo$$JsonObjectMapper extends JsonMapper<Image.Pojo> {
  /**
   * A single converter instance both reads and writes "has_white_border"; how JSON values map to a
   * boolean is defined in BooleanConverter.
   */
  protected static final BooleanConverter boolConverter = new BooleanConverter();

  /**
   * These mappers are looked up once when the class loads and reused for every nested
   * "modify_info" object and every "tag_info" element.
   */
  private static final JsonMapper<Image.Pojo.ModifyInfoPojo> modifyInfoMapper = LoganSquare.mapperFor(Image.Pojo.ModifyInfoPojo.class);
  private static final JsonMapper<Tag.Pojo> tagMapper = LoganSquare.mapperFor(Tag.Pojo.class);

  @Override
  public Image.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Image.Pojo instance = new com.quaronia.gokudeli.data.enumerable.Image.Pojo();
    // A fresh parser has no current token, so it is advanced once. When an enclosing mapper calls
    // this, the parser already sits on the value and no token is consumed.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null. skipChildren consumes the
    // whole value if it is an array, so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a field name, reads it, steps onto its value and lets parseField
    // consume it. skipChildren then jumps past any object or array that parseField ignored, such
    // as one under an unknown key. It does nothing when the value was a scalar or was already
    // consumed, so the next nextToken lands on the following key or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Image.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and leave the instance untouched. Missing keys keep
    // the Pojo's Java defaults (0, false, null).
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = boolConverter.parse(jsonParser);
    } else if ("imgid".equals(fieldName)) {
      instance.imageId = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // The double is narrowed to float, so 1.3333333333 becomes 1.3333334f. A value Jackson
      // cannot convert gives the default 0.0.
      instance.imageRatio = (float) jsonParser.getValueAsDouble((double) 0.0);
    } else if ("modify_info".equals(fieldName)) {
      instance.modifyInfo = modifyInfoMapper.parse(jsonParser);
    } else if ("pic_r1080_url".equals(fieldName)) {
      instance.picUrl1080 = jsonParser.getValueAsString((String) null);
    } else if ("pic_r210_url".equals(fieldName)) {
      instance.picUrl210 = jsonParser.getValueAsString((String) null);
    } else if ("pic_r320_url".equals(fieldName)) {
      instance.picUrl320 = jsonParser.getValueAsString((String) null);
    } else if ("pic_r640_url".equals(fieldName)) {
      instance.picUrl640 = jsonParser.getValueAsString((String) null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.getValueAsDouble((double) 0.0);
    } else if ("tag_info".equals(fieldName)) {
      // A JSON null or any other non-array value sets tagInfo to null rather than to an empty
      // list. Inside the array, each element is handed to tagMapper with the parser on that
      // element's first token, and the result is appended in order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Tag.Pojo> collection1 = new java.util.ArrayList<Tag.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag.Pojo item1 = tagMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tagInfo = collection1;
      } else {
        instance.tagInfo = null;
      }
    }
  }

  @Override
  public void serialize(Image.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers that have already opened the enclosing object themselves pass false. The nested
    // mappers here are always called with true, because writeFieldName alone does not open an
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null check comes before this call: the converter receives the field name and writes both
    // the name and the value itself.
    boolConverter.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    // Primitive fields are always written, so an "imgid" that was missing on input and parsed as 0
    // is written back out as "imgid": 0.
    jsonGenerator.writeNumberField("imgid", object.imageId);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    // Null reference fields are left out entirely rather than written as JSON null.
    if (object.modifyInfo != null) {
      jsonGenerator.writeFieldName("modify_info");
      modifyInfoMapper.serialize(object.modifyInfo, jsonGenerator, true);
    }
    
    if (object.picUrl1080 != null) {
      jsonGenerator.writeStringField("pic_r1080_url", object.picUrl1080);
    }
    
    if (object.picUrl210 != null) {
      jsonGenerator.writeStringField("pic_r210_url", object.picUrl210);
    }
    
    if (object.picUrl320 != null) {
      jsonGenerator.writeStringField("pic_r320_url", object.picUrl320);
    }
    
    if (object.picUrl640 != null) {
      jsonGenerator.writeStringField("pic_r640_url", object.picUrl640);
    }
    
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    java.util.List<Tag.Pojo> collection = object.tagInfo;
    if (collection != null) {
      jsonGenerator.writeFieldName("tag_info");
      jsonGenerator.writeStartArray();
      // Null list entries are skipped, so a three-element list that holds one null is written as a
      // two-element array.
      for (Tag.Pojo element : collection) {
        if (element != null) {
          tagMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
