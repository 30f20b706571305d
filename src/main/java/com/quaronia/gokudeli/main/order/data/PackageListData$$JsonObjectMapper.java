/*
 * Converts between JSON objects and PackageListData using the Jackson streaming parser and
 * generator. parse walks the object one key at a time and hands each value to parseField.
 * parseField fills limit, offset and the list, and passes each list element to the ListBean mapper
 * obtained from LoganSquare. serialize writes the same three keys back: limit and offset are
 * always present, and list only when it is non-null.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackageListData$$JsonObjectMapper extends JsonMapper<PackageListData> {
  /**
   * Looked up once when the class loads and shared by parse and serialize; all per-element work
   * for the "list" array goes through it.
   */
  private static final JsonMapper<PackageListData.ListBean> listBeanMapper = LoganSquare.mapperFor(PackageListData.ListBean.class);

  @Override
  public PackageListData parse(JsonParser jsonParser) throws IOException {
    PackageListData instance = new PackageListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as null or an array is skipped whole, so the caller's parser ends
      // up past it, and the result is null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a key that parseField ignored when that value is an object or array;
      // after a parsed array the parser sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("limit".equals(fieldName)) {
      // A missing key leaves the default 0; getValueAsInt also converts a numeric string such as
      // "20" and gives 0 for values it cannot convert.
      instance.limit = jsonParser.getValueAsInt();
    }
    else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PackageListData.ListBean> list = new ArrayList<PackageListData.ListBean>();
        // Each element goes to the ListBean mapper while the parser sits on its first token. An
        // element that is not an object, such as null, comes back null and is still added, so
        // [{...}, null] yields a two-entry list with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PackageListData.ListBean item = listBeanMapper.parse(jsonParser);
          list.add(item);
        }
        instance.listBeans = list;
      }
      else {
        // Any non-array value, JSON null included, sets the list to null rather than keeping an
        // earlier value.
        instance.listBeans = null;
      }
    }
    else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PackageListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object that the caller must
    // already have opened and must close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("limit", object.limit);

    List<PackageListData.ListBean> lcollections_list = object.listBeans;
    if (lcollections_list != null) {
      jsonGenerator
          .writeFieldName("list"); 
      jsonGenerator.writeStartArray();
      for (PackageListData.ListBean lcollections_listItem : lcollections_list) {
        // Null entries are dropped here, so the two-entry list parsed from [{...}, null] is
        // written back as a one-element array.
        if (lcollections_listItem != null) {
          listBeanMapper.serialize(lcollections_listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("offset", object.offset);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
