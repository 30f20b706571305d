package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the shop side of a recommended item. As with the package, all scalars stay strings and
 * unrecognised keys are dropped.
 */
public final class RecommendData$DataBeanX$DataBean$SubjectsBean$ShopBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean> {
  @Override
  public RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean instance = new RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean();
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
  public void parseField(RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key is assigned directly, so a repeated key overwrites the earlier value.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.a((String) null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.a((String) null);
    } else if ("area".equals(fieldName)) {
      instance.area = jsonParser.a((String) null);
    } else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.a((String) null);
    } else if ("business_hours".equals(fieldName)) {
      instance.businessHours = jsonParser.a((String) null);
    } else if ("chinese_service".equals(fieldName)) {
      instance.chineseService = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.a((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("latitude".equals(fieldName)) {
      // latitude and longitude are read as strings with no numeric check. Code converting them
      // must handle values that do not parse.
      instance.latitude = jsonParser.a((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.a((String) null);
    } else if ("payment_method".equals(fieldName)) {
      // A non-array value sets the list to null, while an empty array gives an empty list. Null
      // elements are kept as read.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<String> paymentMethodList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String paymentMethod = jsonParser.a((String) null);
          paymentMethodList.add(paymentMethod);
        }
        instance.paymentMethod = paymentMethodList;
      } else {
        instance.paymentMethod = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.a((String) null);
    } else if ("seat".equals(fieldName)) {
      instance.seat = jsonParser.a((String) null);
    } else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.a((String) null);
    } else if ("shop_introduction".equals(fieldName)) {
      instance.shopIntroduction = jsonParser.a((String) null);
    } else if ("shop_name".equals(fieldName)) {
      instance.shopName = jsonParser.a((String) null);
    } else if ("shop_pic".equals(fieldName)) {
      // Follows the same rules as payment_method: null for non-array, empty list for an empty
      // array, and null elements are kept.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<String> shopPicList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String shopPic = jsonParser.a((String) null);
          shopPicList.add(shopPic);
        }
        instance.shopPic = shopPicList;
      } else {
        instance.shopPic = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.a((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are omitted rather than written as null, so reading the output back restores the
    // same nulls.
    if (object.addTime != null) {
      jsonGenerator.a("add_time", object.addTime);
    }
    if (object.address != null) {
      jsonGenerator.a("address", object.address);
    }
    if (object.area != null) {
      jsonGenerator.a("area", object.area);
    }
    if (object.areaId != null) {
      jsonGenerator.a("area_id", object.areaId);
    }
    if (object.businessHours != null) {
      jsonGenerator.a("business_hours", object.businessHours);
    }
    if (object.chineseService != null) {
      jsonGenerator.a("chinese_service", object.chineseService);
    }
    if (object.id != null) {
      jsonGenerator.a("id", object.id);
    }
    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }
    if (object.latitude != null) {
      jsonGenerator.a("latitude", object.latitude);
    }
    if (object.longitude != null) {
      jsonGenerator.a("longitude", object.longitude);
    }
    // Written only when the list is non-null. Null elements are skipped, so a list of three with
    // one null writes two.
    List<String> paymentMethods = object.paymentMethod;
    if (paymentMethods != null) {
      jsonGenerator.a("payment_method");
      jsonGenerator.a();
      for (String paymentMethod : paymentMethods) {
        if (paymentMethod != null) {
          jsonGenerator.b(paymentMethod);
        }
      }
      jsonGenerator.b();
    }
    if (object.phone != null) {
      jsonGenerator.a("phone", object.phone);
    }
    if (object.seat != null) {
      jsonGenerator.a("seat", object.seat);
    }
    if (object.shopId != null) {
      jsonGenerator.a("shop_id", object.shopId);
    }
    if (object.shopIntroduction != null) {
      jsonGenerator.a("shop_introduction", object.shopIntroduction);
    }
    if (object.shopName != null) {
      jsonGenerator.a("shop_name", object.shopName);
    }
    // Follows the same rule as payment_method. Null picture entries are dropped, which shortens
    // the list after a round trip.
    List<String> shopPics = object.shopPic;
    if (shopPics != null) {
      jsonGenerator.a("shop_pic");
      jsonGenerator.a();
      for (String shopPic : shopPics) {
        if (shopPic != null) {
          jsonGenerator.b(shopPic);
        }
      }
      jsonGenerator.b();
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
