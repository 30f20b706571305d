/*
 * Converts Contact objects to and from JSON. The im_type value goes through Contact's
 * IMTypeConverter, and every other field is read and written as a plain string. The JSON key name
 * fills firstName, not a full name. When writing, each null string field is left out, while
 * im_type is always handed to the converter.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Contact$$JsonObjectMapper extends JsonMapper<Contact> {
  /**
   * One converter instance is shared by every parse and serialize call; it has no fields, so it
   * carries nothing from one call to the next.
   */
  protected static final Contact.IMTypeConverter IM_TYPE_CONVERTER = new Contact.IMTypeConverter();

  @Override
  public Contact parse(JsonParser jsonParser) throws IOException {
    Contact instance = new Contact();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(Contact instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("family_name".equals(fieldName)) {
      instance.familyName = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("im_num".equals(fieldName)) {
      instance.imNum = jsonParser.getValueAsString((String) null);
    } else if ("im_type".equals(fieldName)) {
      // The converter reads the value as a string and looks it up through IMType.getInstance, so
      // "line" gives LINE, while an unknown or empty string gives null.
      instance.imType = IM_TYPE_CONVERTER.parse(jsonParser);
    } else if ("mail".equals(fieldName)) {
      instance.mail = jsonParser.getValueAsString((String) null);
    } else if ("tel_country".equals(fieldName)) {
      instance.telCountry = jsonParser.getValueAsString((String) null);
    } else if ("tel_num".equals(fieldName)) {
      instance.telNum = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Contact object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.familyName != null) {
      jsonGenerator.writeStringField("family_name", object.familyName);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("name", object.firstName);
    }
    if (object.imNum != null) {
      jsonGenerator.writeStringField("im_num", object.imNum);
    }
    // Passing true asks the converter to write the im_type key itself together with the value.
    IM_TYPE_CONVERTER.serialize(object.imType, "im_type", true, jsonGenerator);
    if (object.mail != null) {
      jsonGenerator.writeStringField("mail", object.mail);
    }
    if (object.telCountry != null) {
      jsonGenerator.writeStringField("tel_country", object.telCountry);
    }
    if (object.telNum != null) {
      jsonGenerator.writeStringField("tel_num", object.telNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
