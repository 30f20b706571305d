/*
 * Reads and writes AreaListData as JSON through Jackson streaming calls for LoganSquare. parse
 * walks the fields of one JSON object and passes each field to parseField. parseField only handles
 * "list": it turns that array into the areas list by handing each element to the ListBean mapper.
 * serialize does the reverse and writes areas back under "list".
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

public final class AreaListData$$JsonObjectMapper extends JsonMapper<AreaListData> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every element.
   */
  private static final JsonMapper<AreaListData.ListBean> LIST_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AreaListData.ListBean.class);

  @Override
  public final AreaListData parse(JsonParser jsonParser) throws IOException {
    AreaListData instance = new AreaListData();
    // At top level the parser has not been advanced yet, so one step moves it onto the first
    // token; when nested, it already sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as null or an array, is skipped whole and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown field whose value is an object or array, such as "extra": {"a": 1}, this
      // skips to that value's closing token so the loop resumes at the next field name; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(AreaListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AreaListData.ListBean> collection1 = new ArrayList<AreaListData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, yields null, and that null is still
          // added to the list.
          AreaListData.ListBean item1 = LIST_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.areas = collection1;
      } else {
        // A "list" value of null or any other non-array sets areas to null rather than an empty
        // list.
        instance.areas = null;
      }
    }
  }

  @Override
  public final void serialize(AreaListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<AreaListData.ListBean> list = object.areas;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      
      for (AreaListData.ListBean listBean : list) {
        // Null elements are dropped, so a three-element list holding one null is written as two
        // entries.
        if (listBean != null) {
          LIST_LISTBEAN__JSONOBJECTMAPPER.serialize(listBean, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
