/*
 * Maps the middle layer of the response: a single "data" field that holds the DataBean with the
 * paging values and subjects. parse loops over the object's fields the same way the outer mapper
 * does. parseField acts only on "data"; other names are dropped, and parse's skipChildren steps
 * over their object or array values. serialize writes "data" only when dataBean is set.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendData$DataBeanX$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX> {
  private static final JsonMapper<RecommendData.DataBeanX.DataBean> DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendData.DataBeanX.DataBean.class);

  @Override
  public RecommendData.DataBeanX parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX instance = new RecommendData.DataBeanX();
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
  public void parseField(RecommendData.DataBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
    // This reuses the outer level's JSON name but maps it to DataBean, so
    // {"data":{"data":{"limit":10}}} puts limit 10 on data.dataBean.
    if ("data".equals(fieldName)) {
      instance.dataBean = DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null dataBean writes no key at all, which gives {} rather than "data": null.
    if (object.dataBean != null) {
      jsonGenerator.writeFieldName("data");
      DATA_BEAN__JSONOBJECTMAPPER.serialize(object.dataBean, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
