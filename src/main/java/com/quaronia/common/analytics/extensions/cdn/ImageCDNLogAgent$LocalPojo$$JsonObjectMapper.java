/*
 * JsonMapper for ImageCDNLogAgent.LocalPojo that reads and writes "logs" as a JSON array of
 * LogInfo objects. Each element is handled by the LogInfo mapper, which is looked up once from
 * LoganSquare.
 */
package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageCDNLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<ImageCDNLogAgent.LocalPojo> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<NetworkPerfLogActor.LogInfo> LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NetworkPerfLogActor.LogInfo.class);
   
  @Override
  public ImageCDNLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    ImageCDNLogAgent.LocalPojo instance = new ImageCDNLogAgent.LocalPojo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null after skipping its content.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImageCDNLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetworkPerfLogActor.LogInfo> collection1 = new ArrayList<NetworkPerfLogActor.LogInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NetworkPerfLogActor.LogInfo collection1_item = null;
          // The element mapper returns null for a non-object element, so [5] becomes a list
          // holding one null.
          collection1_item = LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.logs = collection1;
      } else {
        // A non-array "logs" value, such as null, leaves logs null.
        instance.logs = null;
      }
    }
  }

  @Override
  public void serialize(ImageCDNLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NetworkPerfLogActor.LogInfo> list = object.logs;
    if (list != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (NetworkPerfLogActor.LogInfo obj : list) {
        // Null elements are skipped when writing.
        if (obj != null) {
          // True makes the element mapper write each LogInfo's own braces.
          LOGINFO__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
