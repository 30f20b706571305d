/*
 * Reads and writes PackageListData.ListBean.PackageBean, the object under a list entry's "package"
 * key. parse loops over the object's keys and passes each value to parseField. parseField copies
 * scalars as strings and rebuilds the two string arrays, "package_type" and "set_meals_include",
 * element by element. serialize writes the non-null strings and lists back under the same keys.
 * Every scalar, prices and discount included, is kept as text, so no numeric conversion happens in
 * either direction.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackageListData$ListBean$PackageBean$$JsonObjectMapper extends JsonMapper<PackageListData.ListBean.PackageBean> {
  @Override
  public PackageListData.ListBean.PackageBean parse(JsonParser jsonParser) throws IOException {
    PackageListData.ListBean.PackageBean instance = new PackageListData.ListBean.PackageBean();
    // The null check lets one method serve both a fresh parser and a nested call from the ListBean
    // mapper, where the current token is already START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null after skipChildren leaves the parser past the value, so the ListBean loop
      // can go on to its next key.
      return null;
    }
    // Each pass reads a FIELD_NAME, advances to its value, and leaves the parser on the value's
    // last token for the next nextToken; END_OBJECT ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an unknown key holding an object or array would have its contents walked as
      // if they were fields of this object; this jumps to the closing token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageListData.ListBean.PackageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    }
    else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    }
    else if ("discount".equals(fieldName)) {
      // Discount and both prices are taken as text: a JSON number 12.5 becomes "12.5", and a
      // string "12.50" keeps its trailing zero.
      instance.discount = jsonParser.getValueAsString(null);
    }
    else if ("discounted_price".equals(fieldName)) {
      instance.discountedPrice = jsonParser.getValueAsString(null);
    }
    else if ("dissipate".equals(fieldName)) {
      instance.dissipate = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    }
    else if ("original_price".equals(fieldName)) {
      instance.originalPrice = jsonParser.getValueAsString(null);
    }
    else if ("package_id".equals(fieldName)) {
      instance.packageId = jsonParser.getValueAsString(null);
    }
    else if ("package_introduction".equals(fieldName)) {
      instance.packageIntroduction = jsonParser.getValueAsString(null);
    }
    else if ("package_name".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    }
    else if ("package_type".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element becomes a string through getValueAsString, so ["A", 2, null] gives "A",
          // "2" and a null entry.
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.packageTypes = list;
      }
      else {
        // A non-array value such as null or a single string leaves the list null; a lone string is
        // not wrapped into a one-element list.
        instance.packageTypes = null;
      }
    }
    else if ("picture_url".equals(fieldName)) {
      instance.pictureUrl = jsonParser.getValueAsString(null);
    }
    else if ("set_meals_include".equals(fieldName)) {
      // Same array handling as package_type, stored in setMealsIncludes.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setMealsIncludes = list;
      }
      else {
        instance.setMealsIncludes = null;
      }
    }
    else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
    else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageListData.ListBean.PackageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    if (object.discount != null) {
      jsonGenerator.writeStringField("discount", object.discount);
    }

    if (object.discountedPrice != null) {
      jsonGenerator.writeStringField("discounted_price", object.discountedPrice);
    }

    if (object.dissipate != null) {
      jsonGenerator.writeStringField("dissipate", object.dissipate);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.originalPrice != null) {
      jsonGenerator.writeStringField("original_price", object.originalPrice);
    }

    if (object.packageId != null) {
      jsonGenerator.writeStringField("package_id", object.packageId);
    }

    if (object.packageIntroduction != null) {
      jsonGenerator.writeStringField("package_introduction", object.packageIntroduction);
    }

    if (object.packageName != null) {
      jsonGenerator.writeStringField("package_name", object.packageName);
    }

    // The list is written only when non-null, so a null list omits the key, while an empty list
    // writes [].
    List<String> lcollections_list = object.packageTypes;
    if (lcollections_list != null) {
      jsonGenerator
          .writeFieldName("package_type"); 
      jsonGenerator.writeStartArray();
      for (String lcollections_listItem : lcollections_list) {
        // Null elements are skipped, so ["A", null, "B"] read by parseField is written back as
        // ["A","B"].
        if (lcollections_listItem != null) {
          jsonGenerator.writeString(lcollections_listItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.pictureUrl != null) {
      jsonGenerator.writeStringField("picture_url", object.pictureUrl);
    }

    List<String> lcollections_list1 = object.setMealsIncludes;
    // Second string list, written with the same null rules as package_type.
    if (lcollections_list1 != null) {
      jsonGenerator
          .writeFieldName("set_meals_include"); 
      jsonGenerator.writeStartArray();
      for (String lcollections_listItem1 : lcollections_list1) {
        if (lcollections_listItem1 != null) {
          jsonGenerator.writeString(lcollections_listItem1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.shopId != null) {
      jsonGenerator.writeStringField("shop_id", object.shopId);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }
    // Closes the object only if this call opened it; callers passing false must close it
    // themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
