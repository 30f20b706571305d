/*
 * Converts between JSON objects and ShopTypeListData with a streaming Jackson parser and
 * generator, using LoganSquare's JsonMapper contract. parse walks the top-level object one field
 * at a time and hands each value to parseField, which builds the "list" array by delegating every
 * element to the ListBean mapper. serialize writes the same "list" key back, delegating each
 * element the same way. The parser must be positioned at or before the object's START_OBJECT token
 * when parse is called.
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

public final class ShopTypeListData$$JsonObjectMapper extends JsonMapper<ShopTypeListData> {
  /**
   * The element mapper is looked up once, when the class loads, and shared by parse and serialize,
   * so each array element is handled by the ListBean mapper's own rules.
   */
  private static final JsonMapper<ShopTypeListData.ListBean> LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopTypeListData.ListBean.class);

  @Override
  public ShopTypeListData parse(JsonParser jsonParser) throws IOException {
    ShopTypeListData instance = new ShopTypeListData();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array or a bare string, is skipped whole and
    // yields null rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // parseField is entered with the parser on the field's value token; the skipChildren that
    // follows steps over any nested object or array parseField left unread, so unknown keys never
    // break the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopTypeListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only a JSON array fills the list; null or any other value type sets listBeans to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopTypeListData.ListBean> collection1 = new ArrayList<ShopTypeListData.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back from the ListBean mapper as null and is
          // still added, so the parsed list can hold null entries.
          collection1.add(LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.listBeans = collection1;
      } else {
        instance.listBeans = null;
      }
    }
  }

  @Override
  public void serialize(ShopTypeListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the "list" key entirely, while an empty list writes "list": [].
    List<ShopTypeListData.ListBean> lslistBeans = object.listBeans;
    if (lslistBeans != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ShopTypeListData.ListBean lslistBeansElement : lslistBeans) {
        // Null entries are dropped on output, so a parsed list of three entries with one null
        // writes back as a two-element array.
        if (lslistBeansElement != null) {
          LIST_BEAN__JSONOBJECTMAPPER.serialize(lslistBeansElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
