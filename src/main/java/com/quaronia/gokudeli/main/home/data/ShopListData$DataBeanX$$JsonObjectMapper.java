/*
 * Maps the "data" object of the shop-list response. parse reads keys one at a time, and parseField
 * sends "data" to the DataBean mapper and "head_banner" to the HeadBannerBean mapper. serialize
 * writes the same two keys back when they are non-null. Any other key is ignored by parseField and
 * passed over by the loop in parse.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.HeadBannerBean;

import java.io.IOException;

public final class ShopListData$DataBeanX$$JsonObjectMapper extends JsonMapper<DataBeanX> {
  private static final JsonMapper<HeadBannerBean> headBannerBeanMapper = LoganSquare.mapperFor(HeadBannerBean.class);

  private static final JsonMapper<DataBean> dataBeanMapper = LoganSquare.mapperFor(DataBean.class);

  @Override
  public DataBeanX parse(JsonParser jsonParser) throws IOException {
    DataBeanX instance = new DataBeanX();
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
      // If parseField consumed the value, the parser sits on its closing token or a scalar, and
      // this does nothing. For an unknown key such as "extra": {"a": 1}, nothing was read, so this
      // skips the whole nested object before the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null or non-object value makes the nested mapper return null, so dataBean ends up
      // null and is later omitted on output.
      instance.dataBean = dataBeanMapper.parse(jsonParser);
    } else if ("head_banner".equals(fieldName)) {
      instance.headBanner = headBannerBeanMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DataBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.dataBean != null) {
      jsonGenerator.writeFieldName("data");
      dataBeanMapper.serialize(object.dataBean, jsonGenerator, true);
    }

    if (object.headBanner != null) {
      jsonGenerator.writeFieldName("head_banner");
      headBannerBeanMapper.serialize(object.headBanner, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
