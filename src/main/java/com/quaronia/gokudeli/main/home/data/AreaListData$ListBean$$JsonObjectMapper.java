/*
 * Reads and writes one area entry, an object with "area" and "area_id" strings. The AreaListData
 * mapper calls it once for each array element. parse uses the same token walk as the outer mapper.
 * parseField copies the two known keys and ignores the others. serialize writes only the fields
 * that are not null.
 */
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
  public final void parseField(AreaListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("area".equals(fieldName)) {
      // A numeric value is returned as its text, so 12 becomes "12"; JSON null or an object or
      // array value gives null.
      instance.area = jsonParser.getValueAsString((String) null);
    } else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(AreaListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Null fields are left out entirely, never written as JSON null, so parsing the output
    // restores them as null.
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    
    if (object.areaId != null) {
      jsonGenerator.writeStringField("area_id", object.areaId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
