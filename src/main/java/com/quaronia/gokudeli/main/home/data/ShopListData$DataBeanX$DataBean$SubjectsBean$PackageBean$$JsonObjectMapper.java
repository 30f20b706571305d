/*
 * Maps one package record of a subject entry. Every scalar key is read as a string and every list
 * key as a list of strings, so numeric JSON such as prices arrives as text. parse loops over keys,
 * and parseField matches each key against a fixed chain of literals and ignores the rest.
 * serialize writes the non-null fields back in alphabetical key order.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean.PackageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopListData$DataBeanX$DataBean$SubjectsBean$PackageBean$$JsonObjectMapper extends JsonMapper<PackageBean> {
  @Override
  public PackageBean parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, so for non-object input it is discarded and null is
    // returned.
    PackageBean instance = new PackageBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps to its value and lets parseField consume it. skipChildren then
    // moves past any object or array that parseField left unread, for example an unknown "tags":
    // ["x"].
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching uses String.equals, so keys are case-sensitive and "Add_Time" is ignored.
    if ("add_time".equals(fieldName)) {
      // getValueAsString(null) returns text for any scalar: "abc" stays as is, 12 becomes "12" and
      // true becomes "true". JSON null, an object or an array gives null.
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString((String) null);
    } else if ("discount".equals(fieldName)) {
      // Price-like values are kept as their input text, so 0.80 is stored as "0.80" and no numeric
      // rounding happens here.
      instance.discount = jsonParser.getValueAsString((String) null);
    } else if ("discounted_price".equals(fieldName)) {
      instance.discountedPrice = jsonParser.getValueAsString((String) null);
    } else if ("dissipate".equals(fieldName)) {
      instance.dissipate = jsonParser.getValueAsString((String) null);
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsString((String) null);
    } else if ("icon".equals(fieldName)) {
      // Reading stops at the matching END_ARRAY. Each scalar becomes one entry and a JSON null
      // becomes a null entry, so ["a", null] gives a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.icons = collection1;
      } else {
        // A non-array value such as a lone "a" clears the list rather than wrapping it into a
        // one-element list.
        instance.icons = null;
      }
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
      // Parsed the same way as "icon". Each list is independent, and nothing here keeps
      // package_type and package_type_id the same length or in step.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.packageTypes = collection1;
      } else {
        instance.packageTypes = null;
      }
    } else if ("package_type_id".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.packageTypeIds = collection1;
      } else {
        instance.packageTypeIds = null;
      }
    } else if ("picture_url".equals(fieldName)) {
      instance.pictureUrl = jsonParser.getValueAsString((String) null);
    } else if ("set_meals_include".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString((String) null);
          collection1.add(item1);
        }
        instance.setMealsIncludes = collection1;
      } else {
        instance.setMealsIncludes = null;
      }
    } else if ("shop_id".equals(fieldName)) {
      // This is the package's own copy of shop_id; nothing in this mapper checks it against the
      // shop object in the same subject entry.
      instance.shopId = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      // Last branch. A key that matches none of the literals, such as "name", falls through
      // without reading anything.
      instance.updateTime = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PackageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller owns the braces and these fields are written into
    // its open object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted rather than written as null, so a parse-then-serialize round trip
    // drops keys that were null or absent.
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

    if (object.distance != null) {
      jsonGenerator.writeStringField("distance", object.distance);
    }

    // An empty list still writes "icon": [], while a null list omits the key.
    List<String> licon = object.icons;
    if (licon != null) {
      jsonGenerator.writeFieldName("icon");
      jsonGenerator.writeStartArray();

      for (String element1 : licon) {
        // Null entries are skipped, so a list read as ["a", null] is written out as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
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

    List<String> lpackageType = object.packageTypes;
    if (lpackageType != null) {
      jsonGenerator.writeFieldName("package_type");
      jsonGenerator.writeStartArray();

      for (String element1 : lpackageType) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<String> lpackageTypeId = object.packageTypeIds;
    if (lpackageTypeId != null) {
      jsonGenerator.writeFieldName("package_type_id");
      jsonGenerator.writeStartArray();

      for (String element1 : lpackageTypeId) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.pictureUrl != null) {
      jsonGenerator.writeStringField("picture_url", object.pictureUrl);
    }

    List<String> lsetMealsInclude = object.setMealsIncludes;
    if (lsetMealsInclude != null) {
      jsonGenerator.writeFieldName("set_meals_include");
      jsonGenerator.writeStartArray();

      for (String element1 : lsetMealsInclude) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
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

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
