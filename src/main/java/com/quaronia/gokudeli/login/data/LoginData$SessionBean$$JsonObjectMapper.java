package com.quaronia.gokudeli.login.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SessionBean. All seven fields are read and written as strings, including first_login and
 * have_cash_coupon.
 */
public final class LoginData$SessionBean$$JsonObjectMapper extends JsonMapper<LoginData.SessionBean> {
  @Override
  public final LoginData.SessionBean parse(JsonParser jsonParser) throws IOException {
    LoginData.SessionBean instance = new LoginData.SessionBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Anything other than an object start gives null, so a "session": null in the body leaves
    // LoginData.session null.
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
  public final void parseField(LoginData.SessionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive. Unlisted keys are ignored, and fields the body
    // never sends stay null.
    if ("avatar_url".equals(fieldName)) {
      instance.avatarUrl = jsonParser.a((String) null);
    } else if ("first_login".equals(fieldName)) {
      instance.firstLogin = jsonParser.a((String) null);
    } else if ("have_cash_coupon".equals(fieldName)) {
      instance.haveCashCoupon = jsonParser.a((String) null);
    } else if ("nick_name".equals(fieldName)) {
      instance.nickName = jsonParser.a((String) null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.a((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(LoginData.SessionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Null fields are omitted, so serializing and then parsing gives null back for them, never an
    // empty string.
    if (object.avatarUrl != null) {
      jsonGenerator.a("avatar_url", object.avatarUrl);
    }

    if (object.firstLogin != null) {
      jsonGenerator.a("first_login", object.firstLogin);
    }

    if (object.haveCashCoupon != null) {
      jsonGenerator.a("have_cash_coupon", object.haveCashCoupon);
    }

    if (object.nickName != null) {
      jsonGenerator.a("nick_name", object.nickName);
    }

    if (object.platform != null) {
      jsonGenerator.a("platform", object.platform);
    }

    if (object.token != null) {
      jsonGenerator.a("token", object.token);
    }

    if (object.userId != null) {
      jsonGenerator.a("user_id", object.userId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
