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
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A non-object element returns null, and the list mapper keeps that null in its list.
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
  public final void parseField(CityListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched by name in any order; a missing key leaves its field null.
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    } else if ("city_id".equals(fieldName)) {
      instance.cityId = jsonParser.a((String) null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(CityListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    
    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }
    
    if (object.cityId != null) {
      jsonGenerator.a("city_id", object.cityId);
    }
    
    // Like city and cityId, country is left out when null, so it reads back as null.
    if (object.country != null) {
      jsonGenerator.a("country", object.country);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
