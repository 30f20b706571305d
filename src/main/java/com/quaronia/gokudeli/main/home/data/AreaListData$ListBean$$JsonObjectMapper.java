package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AreaListData$ListBean$$JsonObjectMapper extends JsonMapper<AreaListData.ListBean> {
  @Override
  public final AreaListData.ListBean parse(JsonParser jsonParser) throws IOException {
    AreaListData.ListBean instance = new AreaListData.ListBean();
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
  public final void parseField(AreaListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched by name, so their order does not matter; a missing key leaves the field
    // null.
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.a((String) null);
    } else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(AreaListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    
    // Null fields are left out rather than written as JSON null, so they read back as null.
    if (object.area != null) {
      jsonGenerator.a("area", object.area);
    }
    
    if (object.areaId != null) {
      jsonGenerator.a("area_id", object.areaId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
