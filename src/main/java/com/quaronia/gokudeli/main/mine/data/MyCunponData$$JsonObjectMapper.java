/*
 * Reads and writes MyCunponData as JSON for LoganSquare on top of Jackson's streaming parser and
 * generator. parse walks the top-level object key by key and passes each value to parseField,
 * which fills the two coupon lists by handing every array element to the shared UsedListBean
 * mapper. serialize writes the same two keys back and leaves out any list that is null.
 */
package com.quaronia.gokudeli.main.mine.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyCunponData$$JsonObjectMapper extends JsonMapper<MyCunponData> {
  /**
   * One element mapper serves both lists and is looked up once, when the class is initialised.
   */
  private static final JsonMapper<MyCunponData.UsedListBean> usedListBeanMapper = LoganSquare.mapperFor(MyCunponData.UsedListBean.class);

  @Override
  public final MyCunponData parse(JsonParser jsonParser) throws IOException {
    MyCunponData instance = new MyCunponData();
    // A fresh parser has no current token yet, so it is advanced once; when the list code calls
    // this for an element, the parser already sits on that element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null rather than
    // an empty MyCunponData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, so unknown keys holding nested objects or arrays
      // don't break the key loop; after a fully read list the current token is END_ARRAY and this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(MyCunponData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("unused_list".equals(fieldName)) {
      // An empty array stores an empty list. A null element makes the element mapper return null,
      // so [null, {...}] stores a list of two entries with null first.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyCunponData.UsedListBean> collection1 = new ArrayList<MyCunponData.UsedListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(usedListBeanMapper.parse(jsonParser));
        }
        instance.unusedList = collection1;
      } else {
        // Any non-array value, including JSON null, stores null for the list.
        instance.unusedList = null;
      }
    } else if ("used_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyCunponData.UsedListBean> collection2 = new ArrayList<MyCunponData.UsedListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(usedListBeanMapper.parse(jsonParser));
        }
        instance.usedList = collection2;
      } else {
        instance.usedList = null;
      }
    }
  }

  @Override
  public final void serialize(MyCunponData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list omits the key entirely while an empty list writes []; null elements are dropped,
    // so writing [a, null, b] produces an array of two objects.
    List<MyCunponData.UsedListBean> lslocalunusedList = object.unusedList;
    if (lslocalunusedList != null) {
      jsonGenerator.writeFieldName("unused_list");
      jsonGenerator.writeStartArray();

      for (MyCunponData.UsedListBean item1 : lslocalunusedList) {
        if (item1 != null) {
          usedListBeanMapper.serialize(item1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<MyCunponData.UsedListBean> lslocalusedList = object.usedList;
    if (lslocalusedList != null) {
      jsonGenerator.writeFieldName("used_list");
      jsonGenerator.writeStartArray();

      for (MyCunponData.UsedListBean item2 : lslocalusedList) {
        if (item2 != null) {
          usedListBeanMapper.serialize(item2, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
