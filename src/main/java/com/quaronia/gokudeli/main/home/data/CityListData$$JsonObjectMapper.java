/*
 * Reads and writes CityListData as JSON through Jackson streaming calls for LoganSquare. parse
 * walks the object's fields and passes each one to parseField. parseField handles two keys:
 * "list", whose array elements go to the ListBean mapper, and "selected_city_id". serialize writes
 * the list only when it is present, but it always writes the selected id.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CityListData$$JsonObjectMapper extends JsonMapper<CityListData> {
  /**
   * Fetched once when the class loads and reused for each element in both parse and serialize.
   */
  private static final JsonMapper<CityListData.ListBean> LIST_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CityListData.ListBean.class);

  @Override
  public final CityListData parse(JsonParser jsonParser) throws IOException {
    CityListData instance = new CityListData();
    // A parser that has not been advanced yet is moved onto its first token; a nested call already
    // sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object is skipped and null is returned, so callers must handle a
      // null result.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the rest of any object or array value that parseField did not consume, keeping
      // the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(CityListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CityListData.ListBean> collection1 = new ArrayList<CityListData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element yields null, and that null is still stored in the list.
          CityListData.ListBean item1 = LIST_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.cities = collection1;
      } else {
        // A null or non-array "list" value leaves cities null instead of empty.
        instance.cities = null;
      }
    } else if ("selected_city_id".equals(fieldName)) {
      // A string such as "5" is read as 5, and text that is not a number gives 0; if the key is
      // missing, the field keeps its default of 0.
      instance.selectedCityId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(CityListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<CityListData.ListBean> list = object.cities;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      
      for (CityListData.ListBean listBean : list) {
        if (listBean != null) {
          // Null entries are skipped, so the written array can be shorter than the list.
          LIST_LISTBEAN__JSONOBJECTMAPPER.serialize(listBean, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    // Written even when it is 0, unlike "list", which is left out when null.
    jsonGenerator.writeNumberField("selected_city_id", object.selectedCityId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
