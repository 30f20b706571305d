/*
 * Maps the package object of a subject: prices, names, status fields and three string lists. parse
 * walks the object's fields, and parseField matches each JSON name to one field, reading every
 * scalar and every list element with getValueAsString. Unknown names fall through, and parse skips
 * their values. serialize writes the same names in the same alphabetical order, leaving out null
 * fields and null list entries.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * No nested mapper is needed because every field is a String or a List of String.
 */
public final class RecommendData$DataBeanX$DataBean$SubjectsBean$PackageBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean> {
  @Override
  public RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean instance = new RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean();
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
  public void parseField(RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so the number 1200 becomes "1200"
      // and true becomes "true"; JSON null, objects and arrays give null.
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString((String) null);
    } else if ("discount".equals(fieldName)) {
      instance.discount = jsonParser.getValueAsString((String) null);
    } else if ("discounted_price".equals(fieldName)) {
      // Prices and the discount stay strings, so callers that need arithmetic must parse them
      // first.
      instance.discountedPrice = jsonParser.getValueAsString((String) null);
    } else if ("dissipate".equals(fieldName)) {
      instance.dissipate = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("original_price".equals(fieldName)) {
      instance.originalPrice = jsonParser.getValueAsString((String) null);
    } else if ("package_id".equals(fieldName)) {
      instance.packageId = jsonParser.getValueAsString((String) null);
    } else if ("package_introduction".equals(fieldName)) {
      instance.packageIntroduction = jsonParser.getValueAsString((String) null);
    } else if ("package_name".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString((String) null);
    } else if ("package_type".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements are read one by one until END_ARRAY; a JSON null element is stored as a null
        // entry, so ["a", null] gives a two-item list.
        ArrayList<String> packageTypeList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String packageType = jsonParser.getValueAsString((String) null);
          packageTypeList.add(packageType);
        }
        instance.packageType = packageTypeList;
      } else {
        // A non-array value, such as a single string, leaves packageType null rather than wrapping
        // the value in a list.
        instance.packageType = null;
      }
    } else if ("package_type_id".equals(fieldName)) {
      // Handled the same way as package_type, but into a separate list; nothing checks the two
      // lists against each other.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> packageTypeIdList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String packageTypeId = jsonParser.getValueAsString((String) null);
          packageTypeIdList.add(packageTypeId);
        }
        instance.packageTypeId = packageTypeIdList;
      } else {
        instance.packageTypeId = null;
      }
    } else if ("picture_url".equals(fieldName)) {
      instance.pictureUrl = jsonParser.getValueAsString((String) null);
    } else if ("set_meals_include".equals(fieldName)) {
      // Same list handling as package_type.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> setMealsIncludeList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String setMeal = jsonParser.getValueAsString((String) null);
          setMealsIncludeList.add(setMeal);
        }
        instance.setMealsInclude = setMealsIncludeList;
      } else {
        instance.setMealsInclude = null;
      }
    } else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      // A field name that matches no branch is ignored.
      instance.updateTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each scalar is written only when it is non-null, so a field that was absent or JSON null on
    // input is left out of the output rather than written as null.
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
    // A null list is left out and an empty list is written as []. Null entries inside a list are
    // skipped, so ["a", null] comes back as ["a"].
    List<String> packageTypes = object.packageType;
    if (packageTypes != null) {
      jsonGenerator.writeFieldName("package_type");
      jsonGenerator.writeStartArray();
      for (String packageType : packageTypes) {
        if (packageType != null) {
          jsonGenerator.writeString(packageType);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> packageTypeIds = object.packageTypeId;
    if (packageTypeIds != null) {
      jsonGenerator.writeFieldName("package_type_id");
      jsonGenerator.writeStartArray();
      for (String packageTypeId : packageTypeIds) {
        if (packageTypeId != null) {
          jsonGenerator.writeString(packageTypeId);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.pictureUrl != null) {
      jsonGenerator.writeStringField("picture_url", object.pictureUrl);
    }
    // Same rules as the other two lists.
    List<String> setMeals = object.setMealsInclude;
    if (setMeals != null) {
      jsonGenerator.writeFieldName("set_meals_include");
      jsonGenerator.writeStartArray();
      for (String setMeal : setMeals) {
        if (setMeal != null) {
          jsonGenerator.writeString(setMeal);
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
    // The closing brace is written only when this call opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
