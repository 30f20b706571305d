/*
 * Maps one entry of the "list" array to and from PackageListData.ListBean. parse reads key/value
 * pairs in a loop, and parseField stores each recognised key as a string, sending the "package"
 * and "shop" objects to their own mappers. serialize writes every non-null field back under the
 * same keys and calls those two mappers for the nested objects. Keys not listed in parseField are
 * read past and dropped, so they do not survive a parse-then-serialize round trip.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageListData$ListBean$$JsonObjectMapper extends JsonMapper<PackageListData.ListBean> {
  /**
   * Nested mappers resolved through LoganSquare when this class loads; parseField and serialize
   * both use them.
   */
  private static final JsonMapper<PackageListData.ListBean.PackageBean> packageBeanMapper = LoganSquare.mapperFor(PackageListData.ListBean.PackageBean.class);

  private static final JsonMapper<PackageListData.ListBean.ShopBean> shopBeanMapper = LoganSquare.mapperFor(PackageListData.ListBean.ShopBean.class);

  @Override
  public PackageListData.ListBean parse(JsonParser jsonParser) throws IOException {
    PackageListData.ListBean instance = new PackageListData.ListBean();
    // When called from the list loop, the parser already sits on the element's START_OBJECT, so
    // this advance only happens for a fresh parser that has not read any token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or scalar element returns null here, and the outer list keeps it as a null
      // entry.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for ignored keys whose values are objects or arrays. For "package" and "shop", the
      // nested parse has already consumed up to END_OBJECT, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsString(null) gives the text of string values and the textual form of numbers or
      // booleans, so 1520000000 arrives as "1520000000"; JSON null, objects and arrays give null.
      instance.addTime = jsonParser.getValueAsString(null);
    }
    else if ("consume_id".equals(fieldName)) {
      instance.consumeId = jsonParser.getValueAsString(null);
    }
    else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    }
    else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    }
    else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    }
    else if ("mambership_card_num_id".equals(fieldName)) {
      // The key is matched exactly as spelled here, so input using any other spelling leaves
      // membershipCardNumId null.
      instance.membershipCardNumId = jsonParser.getValueAsString(null);
    }
    else if ("package".equals(fieldName)) {
      // The parser is on the value's first token. A non-object value makes the nested mapper
      // return null, and that null is stored.
      instance.packageBean = packageBeanMapper.parse(jsonParser);
    }
    else if ("package_id".equals(fieldName)) {
      instance.packageId = jsonParser.getValueAsString(null);
    }
    else if ("shop".equals(fieldName)) {
      instance.shopBean = shopBeanMapper.parse(jsonParser);
    }
    else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString(null);
    }
    else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    }
    else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string field is written only when non-null, so a field that was null after parsing is
    // left out entirely rather than written as JSON null.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.consumeId != null) {
      jsonGenerator.writeStringField("consume_id", object.consumeId);
    }

    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }

    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }

    if (object.membershipCardNumId != null) {
      jsonGenerator.writeStringField("mambership_card_num_id", object.membershipCardNumId);
    }

    if (object.packageBean != null) {
      // The key has to be written before handing over, because the nested mapper, called with
      // true, opens and closes its own object.
      jsonGenerator.writeFieldName("package");
      packageBeanMapper.serialize(object.packageBean, jsonGenerator, true);
    }

    if (object.packageId != null) {
      jsonGenerator.writeStringField("package_id", object.packageId);
    }

    if (object.shopBean != null) {
      jsonGenerator.writeFieldName("shop");
      shopBeanMapper.serialize(object.shopBean, jsonGenerator, true);
    }

    if (object.shopId != null) {
      jsonGenerator.writeStringField("shop_id", object.shopId);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }

    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
