/*
 * Maps the shop object of a subject: identifiers, address and area, location, hours, contact
 * fields and two string lists. parseField matches each JSON name to one field, reading scalars and
 * list elements with getValueAsString, and ignores unknown names. serialize writes the same names
 * in the same alphabetical order, skipping nulls both as whole fields and as list entries.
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
 * As in the package mapper, no nested mapper is needed because all fields are Strings or Lists of
 * String.
 */
public final class RecommendData$DataBeanX$DataBean$SubjectsBean$ShopBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean> {
  @Override
  public RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean instance = new RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean();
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
  public void parseField(RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString((String) null);
    } else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString((String) null);
    } else if ("business_hours".equals(fieldName)) {
      instance.businessHours = jsonParser.getValueAsString((String) null);
    } else if ("chinese_service".equals(fieldName)) {
      instance.chineseService = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates are kept as text, so a numeric 35.68 is stored as "35.68" and callers must
      // parse it before any calculation.
      instance.latitude = jsonParser.getValueAsString((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString((String) null);
    } else if ("payment_method".equals(fieldName)) {
      // Elements are collected until END_ARRAY, and JSON null elements are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> paymentMethodList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String paymentMethod = jsonParser.getValueAsString((String) null);
          paymentMethodList.add(paymentMethod);
        }
        instance.paymentMethod = paymentMethodList;
      } else {
        // A lone string in place of an array sets paymentMethod to null, so that value is lost.
        instance.paymentMethod = null;
      }
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("seat".equals(fieldName)) {
      instance.seat = jsonParser.getValueAsString((String) null);
    } else if ("shop_id".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString((String) null);
    } else if ("shop_introduction".equals(fieldName)) {
      instance.shopIntroduction = jsonParser.getValueAsString((String) null);
    } else if ("shop_name".equals(fieldName)) {
      instance.shopName = jsonParser.getValueAsString((String) null);
    } else if ("shop_pic".equals(fieldName)) {
      // Same list handling as payment_method, keeping the elements in array order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> shopPicList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String shopPic = jsonParser.getValueAsString((String) null);
          shopPicList.add(shopPic);
        }
        instance.shopPic = shopPicList;
      } else {
        instance.shopPic = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      // Names that match no branch fall through with no effect.
      instance.updateTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean.SubjectsBean.ShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Scalars are written only when non-null, so absent and JSON-null inputs are both missing from
    // the output.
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
    if (object.chineseService != null) {
      jsonGenerator.writeStringField("chinese_service", object.chineseService);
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
    List<String> paymentMethods = object.paymentMethod;
    if (paymentMethods != null) {
      jsonGenerator.writeFieldName("payment_method");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list.
      for (String paymentMethod : paymentMethods) {
        if (paymentMethod != null) {
          jsonGenerator.writeString(paymentMethod);
        }
      }
      jsonGenerator.writeEndArray();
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
    // An empty list still writes "shop_pic": [], while a null list writes nothing.
    List<String> shopPics = object.shopPic;
    if (shopPics != null) {
      jsonGenerator.writeFieldName("shop_pic");
      jsonGenerator.writeStartArray();
      for (String shopPic : shopPics) {
        if (shopPic != null) {
          jsonGenerator.writeString(shopPic);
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
