/*
 * Reads and writes one banner entry, pairing the JSON names type and image_url with the type and
 * imageUrl fields. Fields with other names are ignored on reading, and null fields are not
 * written.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBannerData$BannerBean$$JsonObjectMapper extends JsonMapper<HomeBannerData.BannerBean> {
  @Override
  public final HomeBannerData.BannerBean parse(JsonParser jsonParser) throws IOException {
    HomeBannerData.BannerBean instance = new HomeBannerData.BannerBean();
    // A fresh parser has no current token yet, so the first one is read.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and gives null, which the HomeBannerData mapper still adds
    // to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past the value of any unknown field that is an object or array, so the next loop
      // turn reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(HomeBannerData.BannerBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of other
      // scalars, so true becomes "true".
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(HomeBannerData.BannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, and parsing the output gives null
    // back for them.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
