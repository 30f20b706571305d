/*
 * Converts JSON into a LoginData and back with LoganSquare's streaming API, and reads and writes
 * only the "session" key. parse walks the object's fields and hands each one to parseField, which
 * passes the session value to the SessionBean mapper. serialize writes the session through that
 * same mapper, so both directions share one nested mapper.
 */
package com.quaronia.gokudeli.login.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginData$$JsonObjectMapper extends JsonMapper<LoginData> {
  /**
   * Looked up once when the class loads, then reused for every parse and serialize of the nested
   * session object.
   */
  private static final JsonMapper<LoginData.SessionBean> COM_NICE_GOKUDELI_LOGIN_DATA_LOGINDATA_SESSIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginData.SessionBean.class);

  @Override
  public final LoginData parse(JsonParser jsonParser) throws IOException {
    LoginData instance = new LoginData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that isn't an object, such as a JSON array or string, is skipped whole and yields
    // null rather than an empty LoginData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested object or array the value still has open, so an unknown key such as
      // "extra":{...} is passed over and the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LoginData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("session".equals(fieldName)) {
      instance.session = COM_NICE_GOKUDELI_LOGIN_DATA_LOGINDATA_SESSIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(LoginData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.session != null) {
      jsonGenerator.writeFieldName("session");
      COM_NICE_GOKUDELI_LOGIN_DATA_LOGINDATA_SESSIONBEAN__JSONOBJECTMAPPER.serialize(object.session, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
