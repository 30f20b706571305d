/*
 * Reads and writes HomeBannerData as JSON through the streaming Jackson parser for LoganSquare.
 * parse walks the top-level object and hands each field to parseField, which fills the banner list
 * by passing every array element to the BannerBean mapper. serialize writes the list back the same
 * way.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class HomeBannerData$$JsonObjectMapper extends JsonMapper<HomeBannerData> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<HomeBannerData.BannerBean> BANNERBEAN_MAPPER = LoganSquare.mapperFor(HomeBannerData.BannerBean.class);

  @Override
  public final HomeBannerData parse(JsonParser jsonParser) throws IOException {
    HomeBannerData instance = new HomeBannerData();
    // A fresh parser has no current token yet, so the first one is read.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, whether an array, scalar or null, is skipped whole and
    // yields null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an unknown field holding an
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(HomeBannerData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBannerData.BannerBean> collection = new ArrayList<HomeBannerData.BannerBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object parses to null and is still added.
          collection.add(BANNERBEAN_MAPPER.parse(jsonParser));
        }
        instance.banner = collection;
      } else {
        // A banner value that is not an array, for example JSON null, leaves the list null.
        instance.banner = null;
      }
    }
  }

  @Override
  public final void serialize(HomeBannerData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the field out entirely.
    if (object.banner != null) {
      jsonGenerator.writeFieldName("banner");
      jsonGenerator.writeStartArray();
      for (HomeBannerData.BannerBean element : object.banner) {
        // Null elements are dropped, so the list [a, null] is written as a one-element array.
        if (element != null) {
          BANNERBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
