/*
 * Reads and writes the package object of ShopDetailData, mapping JSON keys to fields whose names
 * differ, such as "discounted_price" to price and "dissipate" to mealTime. Eight keys are read as
 * text with getValueAsString and four as string arrays through parseStrings. parse runs parseField
 * once per key and skips any value it left unread; serialize writes each field back under the same
 * key through the shared helpers, leaving out nulls.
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
 * Maps the package of a package detail; keys other than the bean's are ignored.
 */
public final class ShopDetailData$PackageBean$$JsonObjectMapper extends JsonMapper<ShopDetailData.PackageBean> {
  @Override
  public final ShopDetailData.PackageBean parse(JsonParser jsonParser) throws IOException {
    // Built before the token check and dropped when the value turns out not to be an object.
    ShopDetailData.PackageBean instance = new ShopDetailData.PackageBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, which the ShopDetailData mapper stores in mealPackage.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key's object or array value is skipped whole here; a scalar value needs no
      // skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(ShopDetailData.PackageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key given twice keeps its last value, since each match simply overwrites the field.
    if ("package_name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("picture_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString((String) null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString((String) null);
    } else if ("original_price".equals(fieldName)) {
      // A numeric price such as 1200 is stored as "1200"; a JSON null stores null.
      instance.originalPrice = jsonParser.getValueAsString((String) null);
    } else if ("discounted_price".equals(fieldName)) {
      // The wire key "discounted_price" goes to the field price, and serialize writes it back
      // under the same key.
      instance.price = jsonParser.getValueAsString((String) null);
    } else if ("discount".equals(fieldName)) {
      instance.discount = jsonParser.getValueAsString((String) null);
    } else if ("dissipate".equals(fieldName)) {
      instance.mealTime = jsonParser.getValueAsString((String) null);
    } else if ("package_introduction".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("package_type".equals(fieldName)) {
      // A lone string instead of an array leaves tags null.
      instance.tags = parseStrings(jsonParser);
    } else if ("icon".equals(fieldName)) {
      instance.mealTypes = parseStrings(jsonParser);
    } else if ("set_meals_include".equals(fieldName)) {
      instance.contents = parseStrings(jsonParser);
    } else if ("notes".equals(fieldName)) {
      instance.notes = parseStrings(jsonParser);
    }
  }

  @Override
  public final void serialize(ShopDetailData.PackageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a key sent as JSON null comes back absent after a round trip.
    writeString(jsonGenerator, "package_name", object.name);
    writeString(jsonGenerator, "picture_url", object.imageUrl);
    writeString(jsonGenerator, "currency", object.currency);
    writeString(jsonGenerator, "original_price", object.originalPrice);
    writeString(jsonGenerator, "discounted_price", object.price);
    writeString(jsonGenerator, "discount", object.discount);
    writeString(jsonGenerator, "dissipate", object.mealTime);
    writeString(jsonGenerator, "package_introduction", object.description);
    // List order is kept and null entries are dropped by writeStrings.
    writeStrings(jsonGenerator, "package_type", object.tags);
    writeStrings(jsonGenerator, "icon", object.mealTypes);
    writeStrings(jsonGenerator, "set_meals_include", object.contents);
    writeStrings(jsonGenerator, "notes", object.notes);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
