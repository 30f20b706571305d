/*
 * Reads and writes the shop object of ShopDetailData, where each JSON key matches its field name.
 * Ten keys are read as text, latitude and longitude included, so a numeric 35.69 becomes "35.69";
 * payment_method and shop_pic are string arrays read through parseStrings. parse loops over keys
 * with parseField and skips what is left, and serialize writes the fields back in a fixed order,
 * leaving out nulls.
 */
package com.quaronia.gokudeli.shopdetail.data;

import static com.quaronia.gokudeli.shopdetail.data.ShopDetailData$$JsonObjectMapper.parseStrings;
import static com.quaronia.gokudeli.shopdetail.data.ShopDetailData$$JsonObjectMapper.writeString;
import static com.quaronia.gokudeli.shopdetail.data.ShopDetailData$$JsonObjectMapper.writeStrings;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the shop of a package detail; keys other than the bean's are ignored.
 */
public final class ShopDetailData$ShopBean$$JsonObjectMapper extends JsonMapper<ShopDetailData.ShopBean> {
  @Override
  public final ShopDetailData.ShopBean parse(JsonParser jsonParser) throws IOException {
    // Discarded when the value is not an object.
    ShopDetailData.ShopBean instance = new ShopDetailData.ShopBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null for example, gives null, which the ShopDetailData mapper
    // stores in shop.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key name and then advances to its value before dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value such as an unknown key's object; it does nothing on a scalar
      // or on an array parseStrings already consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ShopDetailData.ShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric id such as 12 is stored as "12".
    if ("shop_id".equals(fieldName)) {
      instance.shop_id = jsonParser.getValueAsString((String) null);
    } else if ("shop_name".equals(fieldName)) {
      instance.shop_name = jsonParser.getValueAsString((String) null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString((String) null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates stay text here; nothing in this mapper converts them to numbers.
      instance.latitude = jsonParser.getValueAsString((String) null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString((String) null);
    } else if ("seat".equals(fieldName)) {
      instance.seat = jsonParser.getValueAsString((String) null);
    } else if ("business_hours".equals(fieldName)) {
      instance.business_hours = jsonParser.getValueAsString((String) null);
    } else if ("shop_introduction".equals(fieldName)) {
      instance.shop_introduction = jsonParser.getValueAsString((String) null);
    } else if ("cash_coupon".equals(fieldName)) {
      instance.cash_coupon = jsonParser.getValueAsString((String) null);
    } else if ("payment_method".equals(fieldName)) {
      // Anything but an array leaves the list null.
      instance.payment_method = parseStrings(jsonParser);
    } else if ("shop_pic".equals(fieldName)) {
      instance.shop_pic = parseStrings(jsonParser);
    }
  }

  @Override
  public final void serialize(ShopDetailData.ShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field that is null writes no key at all.
    writeString(jsonGenerator, "shop_id", object.shop_id);
    writeString(jsonGenerator, "shop_name", object.shop_name);
    writeString(jsonGenerator, "address", object.address);
    writeString(jsonGenerator, "phone", object.phone);
    writeString(jsonGenerator, "latitude", object.latitude);
    writeString(jsonGenerator, "longitude", object.longitude);
    writeString(jsonGenerator, "seat", object.seat);
    writeString(jsonGenerator, "business_hours", object.business_hours);
    writeString(jsonGenerator, "shop_introduction", object.shop_introduction);
    writeString(jsonGenerator, "cash_coupon", object.cash_coupon);
    // Null entries in either list are dropped on output.
    writeStrings(jsonGenerator, "payment_method", object.payment_method);
    writeStrings(jsonGenerator, "shop_pic", object.shop_pic);
    // The closing brace is written only when the opening one was.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
