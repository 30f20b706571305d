/*
 * Maps the head banner block of the shop-list data: three string fields and two string lists,
 * search_nearby and search_type. parse walks the keys and calls parseField, which assigns matching
 * keys and ignores the others. serialize writes the non-null fields back, each list as a JSON
 * array with null entries dropped.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.HeadBannerBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopListData$DataBeanX$HeadBannerBean$$JsonObjectMapper extends JsonMapper<HeadBannerBean> {
  @Override
  public HeadBannerBean parse(JsonParser jsonParser) throws IOException {
    HeadBannerBean instance = new HeadBannerBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // An array such as "head_banner": [] is consumed by skipChildren and gives null, which
      // DataBeanX then stores as a null headBanner.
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
  public void parseField(HeadBannerBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_introduction".equals(fieldName)) {
      // Scalars of any JSON type are turned into text; JSON null leaves the field null.
      instance.defaultIntroduction = jsonParser.getValueAsString((String) null);
    } else if ("default_picture".equals(fieldName)) {
      instance.defaultPicture = jsonParser.getValueAsString((String) null);
    } else if ("default_title".equals(fieldName)) {
      instance.defaultTitle = jsonParser.getValueAsString((String) null);
    } else if ("search_nearby".equals(fieldName)) {
      // Only an array is read; a plain string for search_nearby sets the list to null instead of a
      // one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          // Entries keep array order, so ["a", "b"] is stored as a then b, and a null entry is
          // kept as null.
          collection1.add(item1);
        }
        instance.searchNearby = collection1;
      } else {
        instance.searchNearby = null;
      }
    } else if ("search_type".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.searchTypes = collection1;
      } else {
        // Also reached for JSON null, so an explicit null and a non-array value both end as null.
        instance.searchTypes = null;
      }
    }
  }

  @Override
  public void serialize(HeadBannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.defaultIntroduction != null) {
      jsonGenerator.writeStringField("default_introduction", object.defaultIntroduction);
    }

    if (object.defaultPicture != null) {
      jsonGenerator.writeStringField("default_picture", object.defaultPicture);
    }

    if (object.defaultTitle != null) {
      jsonGenerator.writeStringField("default_title", object.defaultTitle);
    }

    // An empty list still writes "search_nearby": []; only a null list omits the key.
    List<String> lsearchNearby = object.searchNearby;
    if (lsearchNearby != null) {
      jsonGenerator.writeFieldName("search_nearby");
      jsonGenerator.writeStartArray();

      for (String element1 : lsearchNearby) {
        // Null entries are skipped, so a read-then-write round trip shortens ["a", null] to ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<String> lsearchType = object.searchTypes;
    if (lsearchType != null) {
      jsonGenerator.writeFieldName("search_type");
      jsonGenerator.writeStartArray();

      for (String element1 : lsearchType) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
