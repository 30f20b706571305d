/*
 * Reads and writes the seven session fields between JSON and a LoginData.SessionBean, one string
 * per key. parse checks that the current token opens an object, then for each key moves to the
 * value and lets parseField copy it into the matching field; keys it doesn't know are skipped.
 * serialize writes every non-null field as a string, so a field that parsing left null is missing
 * from the output.
 */
package com.quaronia.gokudeli.login.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginData$SessionBean$$JsonObjectMapper extends JsonMapper<LoginData.SessionBean> {
  @Override
  public final LoginData.SessionBean parse(JsonParser jsonParser) throws IOException {
    LoginData.SessionBean instance = new LoginData.SessionBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // With no current token the parser is first advanced once; a non-object value then returns
    // null, which LoginData's mapper stores as a null session.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public final void parseField(LoginData.SessionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_url".equals(fieldName)) {
      // getValueAsString with a null default returns the text of any scalar, so "user_id": 42
      // becomes "42" and true becomes "true"; JSON null, an object or an array leaves the field
      // null.
      instance.avatarUrl = jsonParser.getValueAsString((String) null);
    } else if ("first_login".equals(fieldName)) {
      instance.firstLogin = jsonParser.getValueAsString((String) null);
    } else if ("have_cash_coupon".equals(fieldName)) {
      instance.haveCashCoupon = jsonParser.getValueAsString((String) null);
    } else if ("nick_name".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString((String) null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LoginData.SessionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so a bean with only token set
    // serializes to {"token":"abc"}; keys always come out in this fixed order, whatever order the
    // input used.
    if (object.avatarUrl != null) {
      jsonGenerator.writeStringField("avatar_url", object.avatarUrl);
    }

    if (object.firstLogin != null) {
      jsonGenerator.writeStringField("first_login", object.firstLogin);
    }

    if (object.haveCashCoupon != null) {
      jsonGenerator.writeStringField("have_cash_coupon", object.haveCashCoupon);
    }

    if (object.nickName != null) {
      jsonGenerator.writeStringField("nick_name", object.nickName);
    }

    if (object.platform != null) {
      jsonGenerator.writeStringField("platform", object.platform);
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
