/*
 * Converts NiceLogWriter.LogPojo to and from JSON using Jackson's streaming parser and generator,
 * under the LoganSquare JsonMapper contract. parse checks that the stream is at an object, then
 * walks its fields. It hands each name and value to parseField, which fills the matching member
 * and ignores unknown keys. serialize writes the members back under the same short keys. It leaves
 * out null strings and maps but always writes the two numbers. Both nested maps have the same
 * shape: string keys mapped to string or null values.
 */
package com.quaronia.common.analytics.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class NiceLogWriter$LogPojo$$JsonObjectMapper extends JsonMapper<NiceLogWriter.LogPojo> {
   @Override
   public final NiceLogWriter.LogPojo parse(JsonParser parser) throws IOException {
      // The pojo is created before the token check and replaced by null when the input is not an
      // object, so callers get null for a JSON null or a scalar.
      NiceLogWriter.LogPojo pojo = new NiceLogWriter.LogPojo();
      // A fresh parser has no current token yet, so advancing once puts it on the first token; a
      // parser already positioned inside a larger document is left where it is.
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         pojo = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value so that parseField sees the value token.
            parser.nextToken();
            this.parseField(pojo, fieldName, parser);
            // For an unknown key holding an object or array, this skips the whole subtree. After a
            // map field, parseField already stops on that map's END_OBJECT, and skipChildren does
            // nothing on a closing or scalar token.
            parser.skipChildren();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(NiceLogWriter.LogPojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("act".equals(fieldName)) {
         // getValueAsString returns the text of any scalar, and null for JSON null, objects or
         // arrays.
         pojo.action = parser.getValueAsString((String)null);
      } else if("attr".equals(fieldName)) {
         if(parser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap attributesMap = new HashMap();

            // Reads field-name and value token pairs until the map's closing brace. Scalars are
            // stored as text, so {"n": 5} gives the entry n -> "5", while JSON null keeps an
            // explicit null value.
            while(parser.nextToken() != JsonToken.END_OBJECT) {
               String key = parser.getText();
               parser.nextToken();
               if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  attributesMap.put(key, (Object)null);
               } else {
                  attributesMap.put(key, parser.getValueAsString((String)null));
               }
            }

            pojo.attributes = attributesMap;
         } else {
            // Any non-object value, including JSON null, sets the map to null.
            pojo.attributes = null;
         }
      } else if("log".equals(fieldName)) {
         if(parser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap extrasMap = new HashMap();

            while(parser.nextToken() != JsonToken.END_OBJECT) {
               String key = parser.getText();
               parser.nextToken();
               if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  extrasMap.put(key, (Object)null);
               } else {
                  extrasMap.put(key, parser.getValueAsString((String)null));
               }
            }

            pojo.logExtras = extrasMap;
         } else {
            pojo.logExtras = null;
         }
      } else if("lt".equals(fieldName)) {
         // getValueAsInt yields 0 when the value can't be converted, such as null or a non-numeric
         // string; ts below behaves the same way with a long.
         pojo.logType = parser.getValueAsInt();
      } else if("seid".equals(fieldName)) {
         pojo.sessionId = parser.getValueAsString((String)null);
      } else if("src".equals(fieldName)) {
         pojo.source = parser.getValueAsString((String)null);
      } else if("tpid".equals(fieldName)) {
         pojo.topicId = parser.getValueAsString((String)null);
      } else if("ts".equals(fieldName)) {
         pojo.timestamp = parser.getValueAsLong();
      }

   }

   @Override
   public final void serialize(NiceLogWriter.LogPojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      // False lets a caller that has already opened the enclosing object write these fields into
      // it.
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(pojo.action != null) {
         generator.writeStringField("act", pojo.action);
      }

      Map attributes = pojo.attributes;
      Iterator iterator;
      Entry entry;
      if(attributes != null) {
         generator.writeFieldName("attr");
         generator.writeStartObject();
         iterator = attributes.entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            generator.writeFieldName(entry.getKey().toString());
            // Null map values are written as JSON null, which parse reads back as null, so they
            // survive a round trip.
            if(entry.getValue() != null) {
               generator.writeString((String)entry.getValue());
            } else {
               generator.writeNull();
            }
         }

         generator.writeEndObject();
      }

      Map logExtras = pojo.logExtras;
      if(logExtras != null) {
         generator.writeFieldName("log");
         generator.writeStartObject();
         iterator = logExtras.entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            generator.writeFieldName(entry.getKey().toString());
            if(entry.getValue() != null) {
               generator.writeString((String)entry.getValue());
            } else {
               generator.writeNull();
            }
         }

         generator.writeEndObject();
      }

      // lt and ts are primitives with no null state, so they are always written, as 0 when never
      // set.
      generator.writeNumberField("lt", pojo.logType);
      if(pojo.sessionId != null) {
         generator.writeStringField("seid", pojo.sessionId);
      }

      if(pojo.source != null) {
         generator.writeStringField("src", pojo.source);
      }

      if(pojo.topicId != null) {
         generator.writeStringField("tpid", pojo.topicId);
      }

      generator.writeNumberField("ts", pojo.timestamp);
      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
