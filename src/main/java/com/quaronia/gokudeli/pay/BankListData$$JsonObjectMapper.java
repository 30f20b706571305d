/*
 * Reads and writes the JSON form of BankListData, whose only mapped field is the "list" array of
 * saved cards, and hands each array element to the ListBean mapper.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BankListData$$JsonObjectMapper extends JsonMapper<BankListData> {
  /**
   * Mapper for the array elements, looked up once when this class is loaded.
   */
  private static final JsonMapper<BankListData.ListBean> LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BankListData.ListBean.class);

  @Override
  public BankListData parse(JsonParser jsonParser) throws IOException {
    BankListData instance = new BankListData();
    // Advances to the first token when parsing starts on a fresh parser; a root that is not an
    // object is skipped and yields null.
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
      // parseField consumes only "list"; skipChildren then skips the value of any other key,
      // including nested objects or arrays.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, such as JSON null, sets list to null. Array elements that are not
      // objects come back from the element mapper as null and are still added, so [{...}, null]
      // gives a two-item list whose second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankListData.ListBean> list_collection = new ArrayList<BankListData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BankListData.ListBean item_mapped = LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list_collection.add(item_mapped);
        }
        instance.list = list_collection;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(BankListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for embedding inside an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<BankListData.ListBean> lparam_list = object.list;
    // A null list writes no "list" key at all, and null elements are left out of the array.
    if (lparam_list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (BankListData.ListBean lparam_listElement : lparam_list) {
        if (lparam_listElement != null) {
          LIST_BEAN__JSONOBJECTMAPPER.serialize(lparam_listElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
