/*
 * Maps one entry of the subjects list, which pairs a package object with a shop object. parseField
 * sends "package" and "shop" to their own mappers and ignores other names. serialize writes each
 * nested object under its key only when it is present.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendData$DataBeanX$DataBean$SubjectsBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean> {
  /**
   * Looked up once at class initialisation; every nested value is parsed and written through these
   * shared mappers.
   */
  private static final JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean> PACKAGE_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean.class);
  private static final JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean> SHOP_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean.class);

  @Override
  public RecommendData.DataBeanX.DataBean.SubjectsBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean.SubjectsBean instance = new RecommendData.DataBeanX.DataBean.SubjectsBean();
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
  public void parseField(RecommendData.DataBeanX.DataBean.SubjectsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If "package" is not an object, the PackageBean mapper returns null, and packageBean is set
    // to null, replacing any previous value.
    if ("package".equals(fieldName)) {
      instance.packageBean = PACKAGE_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shop".equals(fieldName)) {
      // The shop is handled the same way: a non-object value sets shopBean to null.
      instance.shopBean = SHOP_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean.SubjectsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.packageBean != null) {
      jsonGenerator.writeFieldName("package");
      PACKAGE_BEAN__JSONOBJECTMAPPER.serialize(object.packageBean, jsonGenerator, true);
    }
    // Either side may be absent; a subject with only a shop serializes as {"shop":{...}}.
    if (object.shopBean != null) {
      jsonGenerator.writeFieldName("shop");
      SHOP_BEAN__JSONOBJECTMAPPER.serialize(object.shopBean, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
