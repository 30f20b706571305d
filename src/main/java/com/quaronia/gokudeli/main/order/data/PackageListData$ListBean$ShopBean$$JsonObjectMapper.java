/*
 * Reads and writes PackageListData.ListBean.ShopBean, the object under a list entry's "shop" key.
 * parse steps through the object's keys and passes each value to parseField. parseField stores
 * scalars as strings and collects the "shop_pic" array into a list of strings. serialize writes
 * each non-null field and the list under the same names. Unrecognised keys are consumed and
 * discarded, and latitude, longitude and phone stay text with no numeric parsing.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackageListData$ListBean$ShopBean$$JsonObjectMapper extends JsonMapper<PackageListData.ListBean.ShopBean> {
  @Override
  public PackageListData.ListBean.ShopBean parse(JsonParser jsonParser) throws IOException {
    PackageListData.ListBean.ShopBean instance = new PackageListData.ListBean.ShopBean();
    // Advances only for a parser that has not yet produced a token; nested calls from the ListBean
    // mapper start on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // For "shop": null, the parser is on VALUE_NULL, skipChildren does nothing, and the
      // ListBean's shopBean becomes null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an ignored key holds an object or array, by moving to its
      // matching end token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageListData.ListBean.ShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    }
    else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    }
    else if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    }
    else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString(null);
    }
    else if ("business_hours".equals(fieldName)) {
      instance.businessHours = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    }
    else if ("latitude".equals(fieldName)) {
      // Coordinates are stored as text, so a JSON number such as 35.68 becomes the string "35.68".
      instance.latitude = jsonParser.getValueAsString(null);
    }
    else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    }
    else if ("phone".equals(fieldName)) {
      // Phone stays a string, so a numeric value is turned into text rather than rejected.
      instance.phone = jsonParser.getValueAsString(null);
    }
    else if ("seat".equals(fieldName)) {
      instance.seat = jsonParser.getValueAsString(null);
    }
    else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString(null);
    }
    else if ("shop_introduction".equals(fieldName)) {
      instance.shopIntroduction = jsonParser.getValueAsString(null);
    }
    else if ("shop_name".equals(fieldName)) {
      instance.shopName = jsonParser.getValueAsString(null);
    }
    else if ("shop_pic".equals(fieldName)) {
      // Only an array fills shopPics. For ["a.jpg","b.jpg"] the loop reads two VALUE_STRING tokens
      // and stops at END_ARRAY, giving a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.shopPics = list;
      }
      else {
        // Any other value, a single string included, sets shopPics to null.
        instance.shopPics = null;
      }
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
    else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageListData.ListBean.ShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out rather than written as JSON null, so the output carries only the
    // keys that hold values.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }

    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }

    if (object.areaId != null) {
      jsonGenerator.writeStringField("area_id", object.areaId);
    }

    if (object.businessHours != null) {
      jsonGenerator.writeStringField("business_hours", object.businessHours);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.latitude != null) {
      jsonGenerator.writeStringField("latitude", object.latitude);
    }

    if (object.longitude != null) {
      jsonGenerator.writeStringField("longitude", object.longitude);
    }

    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }

    if (object.seat != null) {
      jsonGenerator.writeStringField("seat", object.seat);
    }

    if (object.shopId != null) {
      jsonGenerator.writeStringField("shop_id", object.shopId);
    }

    if (object.shopIntroduction != null) {
      jsonGenerator.writeStringField("shop_introduction", object.shopIntroduction);
    }

    if (object.shopName != null) {
      jsonGenerator.writeStringField("shop_name", object.shopName);
    }

    List<String> lcollections_list = object.shopPics;
    if (lcollections_list != null) {
      jsonGenerator
          .writeFieldName("shop_pic"); 
      jsonGenerator.writeStartArray();
      // Null picture entries are left out, and an empty list is still written as "shop_pic": [].
      for (String lcollections_listItem : lcollections_list) {
        if (lcollections_listItem != null) {
          jsonGenerator.writeString(lcollections_listItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
