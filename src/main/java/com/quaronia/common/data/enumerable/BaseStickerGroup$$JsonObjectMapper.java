/*
 * Reads and writes BaseStickerGroup as JSON with Jackson's streaming parser and generator. parse
 * requires the current or first token to open an object, then passes each key and value to
 * parseField. parseField fills the matching member and ignores unknown keys. serialize writes the
 * members under the same keys and leaves null strings out. The is_lock flag goes through a
 * BooleanConverter in both directions instead of being read or written as a plain JSON boolean.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class BaseStickerGroup$$JsonObjectMapper extends JsonMapper<BaseStickerGroup> {
   /**
    * One converter instance is shared by every parse and serialize call on this mapper.
    */
   protected static final BooleanConverter booleanConverter = new BooleanConverter();

   @Override
   public final BaseStickerGroup parse(JsonParser parser) throws IOException {
      BaseStickerGroup group = new BaseStickerGroup();
      // Advances a fresh parser onto its first token; a parser already inside a document stays
      // where it is.
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         // Non-object input gives null, not an empty group.
         group = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the key to its value so that parseField reads the value token.
            parser.nextToken();
            this.parseField(group, fieldName, parser);
            parser.skipChildren();
         }
      }

      return group;
   }

   @Override
   public final void parseField(BaseStickerGroup group, String fieldName, JsonParser parser) throws IOException {
      if("id".equals(fieldName)) {
         group.stickerGroupId = parser.getValueAsString((String)null);
      } else if("intro_cn".equals(fieldName)) {
         group.chineseIntro = parser.getValueAsString((String)null);
      } else if("intro_en".equals(fieldName)) {
         group.englishIntro = parser.getValueAsString((String)null);
      } else if("is_lock".equals(fieldName)) {
         // The converter decides how the JSON value maps to a Boolean, and the result is unboxed
         // into the primitive field.
         group.isLocked = booleanConverter.parse(parser).booleanValue();
      } else if("name_cn".equals(fieldName)) {
         group.chineseName = parser.getValueAsString((String)null);
      } else if("name_en".equals(fieldName)) {
         group.englishName = parser.getValueAsString((String)null);
      } else if("normal_pic".equals(fieldName)) {
         group.normalPicUrl = parser.getValueAsString((String)null);
      } else if("small_pic".equals(fieldName)) {
         group.smallPicUrl = parser.getValueAsString((String)null);
      }

   }

   @Override
   public final void serialize(BaseStickerGroup group, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(group.stickerGroupId != null) {
         generator.writeStringField("id", group.stickerGroupId);
      }

      if(group.chineseIntro != null) {
         generator.writeStringField("intro_cn", group.chineseIntro);
      }

      if(group.englishIntro != null) {
         generator.writeStringField("intro_en", group.englishIntro);
      }

      // Delegates writing the is_lock key and its value to the converter; unlike the string
      // fields, it is written on every call.
      booleanConverter.serialize(Boolean.valueOf(group.isLocked), "is_lock", true, generator);
      if(group.chineseName != null) {
         generator.writeStringField("name_cn", group.chineseName);
      }

      if(group.englishName != null) {
         generator.writeStringField("name_en", group.englishName);
      }

      if(group.normalPicUrl != null) {
         generator.writeStringField("normal_pic", group.normalPicUrl);
      }

      if(group.smallPicUrl != null) {
         generator.writeStringField("small_pic", group.smallPicUrl);
      }

      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
