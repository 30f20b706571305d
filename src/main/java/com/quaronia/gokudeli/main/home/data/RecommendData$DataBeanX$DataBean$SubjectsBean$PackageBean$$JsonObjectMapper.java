package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a set-meal package. All scalar fields stay strings. Keys not listed in parseField are
 * dropped and so are lost on a round trip.
 */
public final class RecommendData$DataBeanX$DataBean$SubjectsBean$PackageBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean> {
  @Override
  public RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean instance = new RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key is assigned directly, so if a key repeats, the last value wins.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.a((String) null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.a((String) null);
    } else if ("discount".equals(fieldName)) {
      instance.discount = jsonParser.a((String) null);
    } else if ("discounted_price".equals(fieldName)) {
      instance.discountedPrice = jsonParser.a((String) null);
    } else if ("dissipate".equals(fieldName)) {
      instance.dissipate = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.a((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("original_price".equals(fieldName)) {
      instance.originalPrice = jsonParser.a((String) null);
    } else if ("package_id".equals(fieldName)) {
      instance.packageId = jsonParser.a((String) null);
    } else if ("package_introduction".equals(fieldName)) {
      instance.packageIntroduction = jsonParser.a((String) null);
    } else if ("package_name".equals(fieldName)) {
      instance.packageName = jsonParser.a((String) null);
    } else if ("package_type".equals(fieldName)) {
      // A non-array value sets the list to null, while an empty array gives an empty list. The two
      // cases stay distinguishable for callers.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<String> packageTypeList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // Elements are added as read, so null elements are kept on input.
          String packageType = jsonParser.a((String) null);
          packageTypeList.add(packageType);
        }
        instance.packageType = packageTypeList;
      } else {
        instance.packageType = null;
      }
    } else if ("package_type_id".equals(fieldName)) {
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<String> packageTypeIdList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String packageTypeId = jsonParser.a((String) null);
          packageTypeIdList.add(packageTypeId);
        }
        instance.packageTypeId = packageTypeIdList;
      } else {
        instance.packageTypeId = null;
      }
    } else if ("picture_url".equals(fieldName)) {
      instance.pictureUrl = jsonParser.a((String) null);
    } else if ("set_meals_include".equals(fieldName)) {
      // Follows the same rules as package_type: non-array gives null, empty array gives empty
      // list, and null elements are kept.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<String> setMealsIncludeList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String setMeal = jsonParser.a((String) null);
          setMealsIncludeList.add(setMeal);
        }
        instance.setMealsInclude = setMealsIncludeList;
      } else {
        instance.setMealsInclude = null;
      }
    } else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.a((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.a((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean.SubjectsBean.PackageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are left out of the output, so after a round trip a missing key and a null field
    // look the same.
    if (object.addTime != null) {
      jsonGenerator.a("add_time", object.addTime);
    }
    if (object.currency != null) {
      jsonGenerator.a("currency", object.currency);
    }
    if (object.discount != null) {
      jsonGenerator.a("discount", object.discount);
    }
    if (object.discountedPrice != null) {
      jsonGenerator.a("discounted_price", object.discountedPrice);
    }
    if (object.dissipate != null) {
      jsonGenerator.a("dissipate", object.dissipate);
    }
    if (object.id != null) {
      jsonGenerator.a("id", object.id);
    }
    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }
    if (object.originalPrice != null) {
      jsonGenerator.a("original_price", object.originalPrice);
    }
    if (object.packageId != null) {
      jsonGenerator.a("package_id", object.packageId);
    }
    if (object.packageIntroduction != null) {
      jsonGenerator.a("package_introduction", object.packageIntroduction);
    }
    if (object.packageName != null) {
      jsonGenerator.a("package_name", object.packageName);
    }
    List<String> packageTypes = object.packageType;
    if (packageTypes != null) {
      jsonGenerator.a("package_type");
      jsonGenerator.a();
      // Null elements are skipped, so a list with nulls gets shorter. ["a", null, "b"] writes two
      // elements.
      for (String packageType : packageTypes) {
        if (packageType != null) {
          jsonGenerator.b(packageType);
        }
      }
      jsonGenerator.b();
    }
    List<String> packageTypeIds = object.packageTypeId;
    if (packageTypeIds != null) {
      jsonGenerator.a("package_type_id");
      jsonGenerator.a();
      for (String packageTypeId : packageTypeIds) {
        if (packageTypeId != null) {
          jsonGenerator.b(packageTypeId);
        }
      }
      jsonGenerator.b();
    }
    if (object.pictureUrl != null) {
      jsonGenerator.a("picture_url", object.pictureUrl);
    }
    // Same rule as package_type: the list is written only when non-null, and null elements are
    // dropped.
    List<String> setMeals = object.setMealsInclude;
    if (setMeals != null) {
      jsonGenerator.a("set_meals_include");
      jsonGenerator.a();
      for (String setMeal : setMeals) {
        if (setMeal != null) {
          jsonGenerator.b(setMeal);
        }
      }
      jsonGenerator.b();
    }
    if (object.shopId != null) {
      jsonGenerator.a("shop_id", object.shopId);
    }
    if (object.status != null) {
      jsonGenerator.a("status", object.status);
    }
    if (object.updateTime != null) {
      jsonGenerator.a("update_time", object.updateTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
