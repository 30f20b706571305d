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

/**
 * Reads and writes LogPojo with the short keys named in its JsonField annotations.
 */
public final class NiceLogWriter$LogPojo$$JsonObjectMapper extends JsonMapper<NiceLogWriter.LogPojo> {
   @Override
   public final NiceLogWriter.LogPojo parse(JsonParser parser) throws IOException {
      NiceLogWriter.LogPojo pojo = new NiceLogWriter.LogPojo();
      if(parser.d() == null) {
         parser.a();
      }

      // Input that is not a JSON object yields null rather than a partly filled pojo.
      if(parser.d() != JsonToken.START_OBJECT) {
         parser.b();
         pojo = null;
      } else {
         // Each pass hands one field name to parseField. Names it does not list leave the pojo
         // unchanged.
         while(parser.a() != JsonToken.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            this.parseField(pojo, fieldName, parser);
            parser.b();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(NiceLogWriter.LogPojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("act".equals(fieldName)) {
         pojo.action = parser.a((String)null);
      } else if("attr".equals(fieldName)) {
         // A non-object value for attr, including JSON null, sets attributes to null.
         if(parser.d() == JsonToken.START_OBJECT) {
            HashMap attributesMap = new HashMap();

            while(parser.a() != JsonToken.END_OBJECT) {
               String key = parser.g();
               parser.a();
               // JSON null values are kept as null entries, so the key is not dropped.
               if(parser.d() == JsonToken.VALUE_NULL) {
                  attributesMap.put(key, (Object)null);
               } else {
                  attributesMap.put(key, parser.a((String)null));
               }
            }

            pojo.attributes = attributesMap;
         } else {
            pojo.attributes = null;
         }
      } else if("log".equals(fieldName)) {
         if(parser.d() == JsonToken.START_OBJECT) {
            HashMap extrasMap = new HashMap();

            while(parser.a() != JsonToken.END_OBJECT) {
               String key = parser.g();
               parser.a();
               if(parser.d() == JsonToken.VALUE_NULL) {
                  extrasMap.put(key, (Object)null);
               } else {
                  extrasMap.put(key, parser.a((String)null));
               }
            }

            pojo.logExtras = extrasMap;
         } else {
            pojo.logExtras = null;
         }
      } else if("lt".equals(fieldName)) {
         pojo.logType = parser.m();
      } else if("seid".equals(fieldName)) {
         pojo.sessionId = parser.a((String)null);
      } else if("src".equals(fieldName)) {
         pojo.source = parser.a((String)null);
      } else if("tpid".equals(fieldName)) {
         pojo.topicId = parser.a((String)null);
      } else if("ts".equals(fieldName)) {
         pojo.timestamp = parser.n();
      }

   }

   @Override
   public final void serialize(NiceLogWriter.LogPojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
      // object it opened itself.
      if(writeStartAndEnd) {
         generator.c();
      }

      // Null strings and maps are left out entirely, so they parse back as null.
      if(pojo.action != null) {
         generator.a("act", pojo.action);
      }

      Map attributes = pojo.attributes;
      Iterator iterator;
      Entry entry;
      if(attributes != null) {
         generator.a("attr");
         generator.c();
         iterator = attributes.entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            generator.a(entry.getKey().toString());
            if(entry.getValue() != null) {
               generator.b((String)entry.getValue());
            }
         }

         generator.d();
      }

      Map logExtras = pojo.logExtras;
      if(logExtras != null) {
         generator.a("log");
         generator.c();
         iterator = logExtras.entrySet().iterator();

         while(iterator.hasNext()) {
            entry = (Entry)iterator.next();
            generator.a(entry.getKey().toString());
            if(entry.getValue() != null) {
               generator.b((String)entry.getValue());
            }
         }

         generator.d();
      }

      // lt and ts are primitives and are always written, as 0 when never set.
      generator.a("lt", pojo.logType);
      if(pojo.sessionId != null) {
         generator.a("seid", pojo.sessionId);
      }

      if(pojo.source != null) {
         generator.a("src", pojo.source);
      }

      if(pojo.topicId != null) {
         generator.a("tpid", pojo.topicId);
      }

      generator.a("ts", pojo.timestamp);
      if(writeStartAndEnd) {
         generator.d();
      }

   }
}
