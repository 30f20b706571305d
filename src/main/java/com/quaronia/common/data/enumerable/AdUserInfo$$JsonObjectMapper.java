package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes AdUserInfo with the keys from its annotations. Keys it does not list are
 * ignored.
 */
public final class AdUserInfo$$JsonObjectMapper extends JsonMapper<AdUserInfo> {
   @Override
   public final AdUserInfo parse(JsonParser parser) throws IOException {
      AdUserInfo info = new AdUserInfo();
      if(parser.d() == null) {
         parser.a();
      }

      // Input that is not a JSON object yields null instead of an empty AdUserInfo.
      if(parser.d() != JsonToken.START_OBJECT) {
         parser.b();
         info = null;
      } else {
         while(parser.a() != JsonToken.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            this.parseField(info, fieldName, parser);
            parser.b();
         }
      }

      return info;
   }

   @Override
   public final void parseField(AdUserInfo info, String fieldName, JsonParser parser) throws IOException {
      if("avatar".equals(fieldName)) {
         info.avatarUrl = parser.a((String)null);
      } else if("avatar_54".equals(fieldName)) {
         info.avatar54Url = parser.a((String)null);
      } else if("avatar_70".equals(fieldName)) {
         info.avatar70Url = parser.a((String)null);
      } else if("id".equals(fieldName)) {
         info.userId = parser.m();
      } else if("name".equals(fieldName)) {
         info.userName = parser.a((String)null);
      } else if("is_nice_user".equals(fieldName)) {
         info.isNiceUser = parser.m();
      }

   }

   @Override
   public final void serialize(AdUserInfo info, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, only the fields are written, for nesting inside an object the
      // caller opened.
      if(writeStartAndEnd) {
         generator.c();
      }

      // Null string fields are omitted, so they read back as null.
      if(info.avatarUrl != null) {
         generator.a("avatar", info.avatarUrl);
      }

      if(info.avatar54Url != null) {
         generator.a("avatar_54", info.avatar54Url);
      }

      if(info.avatar70Url != null) {
         generator.a("avatar_70", info.avatar70Url);
      }

      // id and is_nice_user are primitives and are always written, as 0 when unset.
      generator.a("id", info.userId);
      if(info.userName != null) {
         generator.a("name", info.userName);
      }

      generator.a("is_nice_user", info.isNiceUser);
      if(writeStartAndEnd) {
         generator.d();
      }

   }
}
