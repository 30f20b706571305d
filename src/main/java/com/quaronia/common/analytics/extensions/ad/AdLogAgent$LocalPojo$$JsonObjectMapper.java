/*
 * LoganSquare JsonMapper for AdLogAgent.LocalPojo, whose only field is "logs", a list of
 * string-to-string maps. parse walks the top-level object and hands each field to parseField,
 * which builds the list when "logs" is an array. serialize writes the list back as an array of
 * flat objects, omitting the field when the list is null.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<AdLogAgent.LocalPojo> {
  @Override
  public AdLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    AdLogAgent.LocalPojo instance = new AdLogAgent.LocalPojo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as an array or a scalar, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content of fields that parseField ignores. After "logs" the parser already
      // sits on END_ARRAY, so this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logs".equals(fieldName)) {
      // A "logs" value that is not an array, such as null, leaves logs null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Map<String, String>> collection1 = new ArrayList<Map<String, String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A scalar element, such as 5, is added as a null entry so positions are kept.
          Map<String, String> collection1_item = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, String> map1 = new HashMap<String, String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key1 = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                map1.put(key1, null);
              } else {
                // Numbers and booleans are stored as their text, so 7 becomes "7".
                map1.put(key1, jsonParser.getValueAsString((String) null));
              }
            }
            collection1_item = map1;
          }
          collection1.add(collection1_item);
        }
        instance.logs = collection1;
      } else {
        instance.logs = null;
      }
    }
  }

  @Override
  public void serialize(AdLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Map<String, String>> list = object.logs;
    // A null list writes no "logs" field at all, which parse reads back as null.
    if (list != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (Map<String, String> obj : list) {
        // Null entries are dropped on write. For example, a parsed [5,{"a":"b"}] is written back
        // as [{"a":"b"}].
        if (obj != null) {
          Map<String, String> map2 = (Map<String, String>) obj;
          if (map2 != null) {
						jsonGenerator.writeStartObject();
						for (Map.Entry<String, String> entry : map2.entrySet()) {
							// Keys must be non-null, since toString is called on each one.
							jsonGenerator.writeFieldName(entry.getKey().toString());
							if (entry.getValue() != null) {
								jsonGenerator.writeString(entry.getValue());
							} else {
								jsonGenerator.writeNull();
							}
						}
          jsonGenerator.writeEndObject();
          }

        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
