/*
 * Maps the shop record of a subject entry. As in the package mapper, every scalar is taken as a
 * string, and payment_method and shop_pic are taken as string lists. parse walks the keys,
 * parseField assigns the matching field and leaves other keys for the skip in parse. serialize
 * writes back only the non-null fields, in alphabetical key order.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean.ShopBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopListData$DataBeanX$DataBean$SubjectsBean$ShopBean$$JsonObjectMapper extends JsonMapper<ShopBean> {
  @Override
  public ShopBean parse(JsonParser jsonParser) throws IOException {
    ShopBean instance = new ShopBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here is what turns "shop": null in a subject entry into a null shopBean.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This is also the cleanup for an unknown key whose value is an object or array: parseField
      // reads nothing, so this skips to the end of that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognised keys match no branch and leave the instance unchanged, with no error; the shop
    // class has no field to hold them.
    if ("add_time".equals(fieldName)) {
      // An empty string value is stored as an empty string, which is distinct from null. Only JSON
      // null, a missing key or a non-scalar leaves the field null.
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString((String) null);
    } else if ("area_id".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString((String) null);
    } else if ("business_hours".equals(fieldName)) {
      instance.businessHours = jsonParser.getValueAsString((String) null);
    } else if ("cash_coupon".equals(fieldName)) {
      instance.cashCoupon = jsonParser.getValueAsString((String) null);
    } else if ("chinese_service".equals(fieldName)) {
      instance.chineseService = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates stay as text, so 35.6 and "35.6" both give "35.6" and callers must parse them.
      // A malformed value is not rejected here.
      instance.latitude = jsonParser.getValueAsString((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString((String) null);
    } else if ("payment_method".equals(fieldName)) {
      // Only a JSON array fills the list; a single string such as "cash", or null, sets
      // paymentMethods to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          // Numbers inside the array become text too, so [1, 2] gives ["1", "2"].
          collection1.add(item1);
        }
        instance.paymentMethods = collection1;
      } else {
        instance.paymentMethods = null;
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
      // Handled the same way as payment_method: each array entry becomes one string, and a null
      // entry stays null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.shopPics = collection1;
      } else {
        instance.shopPics = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // Opens the object only when the caller asks; the subjects mapper passes true.
      jsonGenerator.writeStartObject();
    }

    // Keys absent on input stay null and are left out here, so the output holds only known keys
    // that came in with non-null values.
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

    if (object.cashCoupon != null) {
      jsonGenerator.writeStringField("cash_coupon", object.cashCoupon);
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

    // An empty list writes "payment_method": [], while a null list omits the key entirely.
    List<String> lpaymentMethod = object.paymentMethods;
    if (lpaymentMethod != null) {
      jsonGenerator.writeFieldName("payment_method");
      jsonGenerator.writeStartArray();

      for (String element1 : lpaymentMethod) {
        // Null entries are dropped on output, so a list read as ["a", null] is written as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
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

    // shop_id is written independently of id; nothing here requires the two to agree.
    if (object.shopId != null) {
      jsonGenerator.writeStringField("shop_id", object.shopId);
    }

    if (object.shopIntroduction != null) {
      jsonGenerator.writeStringField("shop_introduction", object.shopIntroduction);
    }

    if (object.shopName != null) {
      jsonGenerator.writeStringField("shop_name", object.shopName);
    }

    List<String> lshopPic = object.shopPics;
    if (lshopPic != null) {
      jsonGenerator.writeFieldName("shop_pic");
      jsonGenerator.writeStartArray();

      for (String element1 : lshopPic) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    // Last field. The closing brace below pairs with the opening brace written at the top, and
    // both are written only when writeStartAndEnd is true.
    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
