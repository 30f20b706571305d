/*
 * Reads and writes one city entry, an object with "city", "city_id" and "country" strings. The
 * CityListData mapper calls it once for each element of its array. parse uses the same token walk
 * as the outer mapper, and parseField copies the three known keys and ignores any others.
 * serialize writes each field only when it is not null, so null and missing fields look the same
 * after a round trip.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CityListData$ListBean$$JsonObjectMapper extends JsonMapper<CityListData.ListBean> {
  @Override
  public final CityListData.ListBean parse(JsonParser jsonParser) throws IOException {
    CityListData.ListBean instance = new CityListData.ListBean();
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
  public final void parseField(CityListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      // Number values come back as their text, for example 3 becomes "3"; JSON null, objects and
      // arrays give null.
      instance.city = jsonParser.getValueAsString((String) null);
    } else if ("city_id".equals(fieldName)) {
      instance.cityId = jsonParser.getValueAsString((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(CityListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Null values are left out rather than written as JSON null.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    
    if (object.cityId != null) {
      jsonGenerator.writeStringField("city_id", object.cityId);
    }
    
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
