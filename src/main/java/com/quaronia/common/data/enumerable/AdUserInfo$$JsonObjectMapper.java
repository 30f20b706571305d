/*
 * Reads and writes AdUserInfo as JSON through Jackson's streaming API. parse positions on the
 * opening object and feeds each field to parseField, which sets the member matching the key and
 * ignores any other key. serialize writes the members back under the same keys. Null strings are
 * left out of the output, while the two int fields are always written.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdUserInfo$$JsonObjectMapper extends JsonMapper<AdUserInfo> {
   @Override
   public final AdUserInfo parse(JsonParser parser) throws IOException {
      AdUserInfo info = new AdUserInfo();
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      // Input that is not an object, such as JSON null or a number, is skipped and yields null
      // rather than an empty AdUserInfo.
      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         info = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(info, fieldName, parser);
            // Skips a whole object or array under an unknown key so the loop resumes at the next
            // field name.
            parser.skipChildren();
         }
      }

      return info;
   }

   @Override
   public final void parseField(AdUserInfo info, String fieldName, JsonParser parser) throws IOException {
      if("avatar".equals(fieldName)) {
         info.avatarUrl = parser.getValueAsString((String)null);
      } else if("avatar_54".equals(fieldName)) {
         info.avatar54Url = parser.getValueAsString((String)null);
      } else if("avatar_70".equals(fieldName)) {
         info.avatar70Url = parser.getValueAsString((String)null);
      } else if("id".equals(fieldName)) {
         // getValueAsInt falls back to 0 for values that can't be converted, so "id": null leaves
         // userId at 0; is_nice_user below works the same way.
         info.userId = parser.getValueAsInt();
      } else if("name".equals(fieldName)) {
         info.userName = parser.getValueAsString((String)null);
      } else if("is_nice_user".equals(fieldName)) {
         info.isNiceUser = parser.getValueAsInt();
      }

   }

   @Override
   public final void serialize(AdUserInfo info, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(info.avatarUrl != null) {
         generator.writeStringField("avatar", info.avatarUrl);
      }

      if(info.avatar54Url != null) {
         generator.writeStringField("avatar_54", info.avatar54Url);
      }

      if(info.avatar70Url != null) {
         generator.writeStringField("avatar_70", info.avatar70Url);
      }

      generator.writeNumberField("id", info.userId);
      if(info.userName != null) {
         generator.writeStringField("name", info.userName);
      }

      // Ints have no null state, so both id and is_nice_user are written even when they are 0.
      generator.writeNumberField("is_nice_user", info.isNiceUser);
      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
