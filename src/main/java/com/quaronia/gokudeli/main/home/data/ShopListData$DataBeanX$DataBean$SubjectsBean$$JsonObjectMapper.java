/*
 * Maps one entry of the subjects list, which pairs a "package" object with a "shop" object.
 * parseField passes each value to the PackageBean or ShopBean mapper, and other keys are passed
 * over by the loop in parse. serialize writes each member of the pair only when it is set, so an
 * entry with neither set serializes as {}.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean.PackageBean;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean.ShopBean;

import java.io.IOException;

public final class ShopListData$DataBeanX$DataBean$SubjectsBean$$JsonObjectMapper extends JsonMapper<SubjectsBean> {
  private static final JsonMapper<ShopBean> shopBeanMapper = LoganSquare.mapperFor(ShopBean.class);

  private static final JsonMapper<PackageBean> packageBeanMapper = LoganSquare.mapperFor(PackageBean.class);

  @Override
  public SubjectsBean parse(JsonParser jsonParser) throws IOException {
    SubjectsBean instance = new SubjectsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For a JSON null element in the subjects array, the current token is VALUE_NULL, so this
      // returns null without consuming anything. The caller's loop then advances past it.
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
  public void parseField(SubjectsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("package".equals(fieldName)) {
      // A repeated "package" key replaces the earlier value, so the last one wins.
      instance.packageBean = packageBeanMapper.parse(jsonParser);
    } else if ("shop".equals(fieldName)) {
      instance.shopBean = shopBeanMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SubjectsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.packageBean != null) {
      jsonGenerator.writeFieldName("package");
      // true lets the nested mapper write its own braces right after the field name.
      packageBeanMapper.serialize(object.packageBean, jsonGenerator, true);
    }

    if (object.shopBean != null) {
      jsonGenerator.writeFieldName("shop");
      shopBeanMapper.serialize(object.shopBean, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
