/*
 * Converts shop records between JSON and ShopPojo objects using Jackson's streaming parser and
 * generator. parse walks the object's keys and hands each value to parseField, which fills the
 * matching field. Nested objects and lists of objects go to the TripAdvisor, Menu, Comment, Stock
 * and Extra mappers held in the static fields. serialize writes the same keys back, so its output
 * can be fed to parse again. Unknown keys are skipped, and keys missing from the input leave the
 * field at its Java default.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopPojo$$JsonObjectMapper extends JsonMapper<ShopPojo> {
  /**
   * The nested mappers are looked up once, when the class is initialised, and are then shared by
   * every parse and serialize call on any instance.
   */
  private static final JsonMapper<ShopPojo.TripAdvisor> COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_TRIPADVISOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopPojo.TripAdvisor.class);
  private static final JsonMapper<Menu> COM_NICE_GOKUDELI_DATA_ENUMERABLE_MENU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Menu.class);
  private static final JsonMapper<Comment> COM_NICE_GOKUDELI_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<Stock> COM_NICE_GOKUDELI_DATA_ENUMERABLE_STOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Stock.class);
  private static final JsonMapper<ShopPojo.Extra> COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_EXTRA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopPojo.Extra.class);

  @Override
  public ShopPojo parse(JsonParser jsonParser) throws IOException {
    ShopPojo instance = new ShopPojo();
    // A fresh parser has no current token yet, so it is moved to the first token. When an
    // enclosing mapper calls this method, the parser already sits on this object's first token and
    // is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, an array or a scalar, yields null
    // instead of a ShopPojo. For an array, skipChildren consumes the whole value, so the caller's
    // loop carries on after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, moves onto its value and lets parseField consume it.
    // skipChildren then passes over any object or array that parseField did not read, such as the
    // value of an unknown key. After a list that parseField did read, the parser sits on END_ARRAY
    // and the call does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields use getValueAsString with a null default. A JSON null, object or array gives
    // null, while numbers and booleans arrive as their text, so 5 is stored as "5".
    if ("addr".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString((String) null);
    } else if ("cids".equals(fieldName)) {
      // Only a JSON array produces a list; null or any other value sets the field to null. A null
      // element inside the array is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1__item = jsonParser.getValueAsString((String) null);

          collection1.add(collection1__item);
        }
        instance.cids = collection1;
      } else {
        instance.cids = null;
      }
    } else if ("commentList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Comment> collection1 = new ArrayList<Comment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed while the parser sits on that element's first token. A null
          // element therefore makes the Comment mapper return null, and a null entry is added to
          // the list.
          Comment collection1__item = COM_NICE_GOKUDELI_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1__item);
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("detail_pics".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1__item = jsonParser.getValueAsString((String) null);

          collection1.add(collection1__item);
        }
        instance.detailPics = collection1;
      } else {
        instance.detailPics = null;
      }
    } else if ("distance".equals(fieldName)) {
      // The number is read as a double and narrowed to float. A missing or non-numeric value gives
      // 0.0, and a numeric string such as "1.5" is parsed to 1.5.
      instance.distance = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("extra".equals(fieldName)) {
      instance.extra = COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_EXTRA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("feed_pic".equals(fieldName)) {
      instance.feedPic = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong without a default returns 0 for null or unreadable values, so an id of 0
      // cannot be told apart from a missing id.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_favorite".equals(fieldName)) {
      // getValueAsBoolean gives false for null. The integer 0 reads as false and any other integer
      // as true.
      instance.isFavorite = jsonParser.getValueAsBoolean(false);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble(0.0);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble(0.0);
    } else if ("lunch_price_max".equals(fieldName)) {
      // The price and michelin fields fall back to 0 when the value is null or cannot be read as a
      // number.
      instance.lunch_price_max = jsonParser.getValueAsInt();
    } else if ("lunch_price_min".equals(fieldName)) {
      instance.lunch_price_min = jsonParser.getValueAsInt();
    } else if ("menuList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Menu> collection1 = new ArrayList<Menu>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Menu collection1__item = COM_NICE_GOKUDELI_DATA_ENUMERABLE_MENU__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1__item);
        }
        instance.menus = collection1;
      } else {
        instance.menus = null;
      }
    } else if ("michelin".equals(fieldName)) {
      instance.michelin = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("note".equals(fieldName)) {
      instance.note = jsonParser.getValueAsString((String) null);
    } else if ("opening".equals(fieldName)) {
      instance.opening = jsonParser.getValueAsString((String) null);
    } else if ("rec_reason".equals(fieldName)) {
      instance.rec_reason = jsonParser.getValueAsString((String) null);
    } else if ("score".equals(fieldName)) {
      instance.score = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("stockSum".equals(fieldName)) {
      // The object's keys become keys of a HashMap. A repeated key keeps its last value, and the
      // input key order is lost when serialize writes the map back.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Integer> collection1 = new HashMap<String, Integer>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the object, each key arrives as a FIELD_NAME token whose text is the key.
          // nextToken then moves to that key's value.
          String collection1__key = (String) jsonParser.getText();
          jsonParser.nextToken();

          // A JSON null is stored as a null Integer rather than 0, so readers of stockSum must
          // allow null values. Other values go through getValueAsInt, which turns a non-numeric
          // value into 0.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(collection1__key, null);
          } else {
            Integer collection1__value;
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              collection1__value = null;
            } else {
              collection1__value = jsonParser.getValueAsInt();
            }

            collection1.put(collection1__key, collection1__value);
          }
        }
        instance.stockSum = collection1;
      } else {
        instance.stockSum = null;
      }
    } else if ("stockList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Stock> collection1 = new ArrayList<Stock>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Stock collection1__item = COM_NICE_GOKUDELI_DATA_ENUMERABLE_STOCK__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1__item);
        }
        instance.stocks = collection1;
      } else {
        instance.stocks = null;
      }
    } else if ("supper_price_max".equals(fieldName)) {
      instance.supper_price_max = jsonParser.getValueAsInt();
    } else if ("supper_price_min".equals(fieldName)) {
      instance.supper_price_min = jsonParser.getValueAsInt();
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1__item = jsonParser.getValueAsString((String) null);

          collection1.add(collection1__item);
        }
        instance.tags = collection1;
      } else {
        instance.tags = null;
      }
    } else if ("tel".equals(fieldName)) {
      instance.tel = jsonParser.getValueAsString((String) null);
    } else if ("tripadvisor".equals(fieldName)) {
      // A key that matches none of the branches is ignored here, and parse then skips its value.
      instance.tripAdvisor = COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_TRIPADVISOR__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShopPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written and the enclosing braces are
    // left to the caller. The nested objects below are always written with true, so each gets its
    // own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A reference field that is null is left out entirely, and parse reads the missing key back as
    // null. Primitive fields such as distance are always written, so a zero value cannot be told
    // apart from one that was never set.
    if (object.address != null) {
      jsonGenerator.writeStringField("addr", object.address);
    }

    java.util.List<String> lcids = object.cids;
    if (lcids != null) {
      jsonGenerator.writeFieldName("cids");
      jsonGenerator.writeStartArray();

      // Null elements are dropped from written arrays. A list ["a", null] is written as ["a"] and
      // reads back with one element instead of two.
      for (String lcidselement : lcids) {
        if (lcidselement != null) {
          jsonGenerator.writeString(lcidselement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<Comment> lcomments = object.comments;
    if (lcomments != null) {
      jsonGenerator.writeFieldName("commentList");
      jsonGenerator.writeStartArray();

      for (Comment lcommentsElement : lcomments) {
        if (lcommentsElement != null) {
          COM_NICE_GOKUDELI_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(lcommentsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    java.util.List<String> ldetailPics = object.detailPics;
    if (ldetailPics != null) {
      jsonGenerator.writeFieldName("detail_pics");
      jsonGenerator.writeStartArray();

      for (String ldetailPicsElement : ldetailPics) {
        if (ldetailPicsElement != null) {
          jsonGenerator.writeString(ldetailPicsElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("distance", object.distance);

    if (object.extra != null) {
      jsonGenerator.writeFieldName("extra");
      COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_EXTRA__JSONOBJECTMAPPER.serialize(object.extra, jsonGenerator, true);
    }

    if (object.feedPic != null) {
      jsonGenerator.writeStringField("feed_pic", object.feedPic);
    }

    // id, is_favorite, the coordinates and the price fields are primitives and are written whether
    // or not they were present in the parsed input.
    jsonGenerator.writeNumberField("id", object.id);

    jsonGenerator.writeBooleanField("is_favorite", object.isFavorite);

    jsonGenerator.writeNumberField("latitude", object.latitude);

    jsonGenerator.writeNumberField("longitude", object.longitude);

    jsonGenerator.writeNumberField("lunch_price_max", object.lunch_price_max);

    jsonGenerator.writeNumberField("lunch_price_min", object.lunch_price_min);

    java.util.List<Menu> lmenus = object.menus;
    if (lmenus != null) {
      jsonGenerator.writeFieldName("menuList");
      jsonGenerator.writeStartArray();

      for (Menu lmenusElement : lmenus) {
        if (lmenusElement != null) {
          COM_NICE_GOKUDELI_DATA_ENUMERABLE_MENU__JSONOBJECTMAPPER.serialize(lmenusElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("michelin", object.michelin);

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.note != null) {
      jsonGenerator.writeStringField("note", object.note);
    }

    if (object.opening != null) {
      jsonGenerator.writeStringField("opening", object.opening);
    }

    if (object.rec_reason != null) {
      jsonGenerator.writeStringField("rec_reason", object.rec_reason);
    }

    jsonGenerator.writeNumberField("score", object.score);

    // Unlike the lists, the map keeps null values and writes them as JSON null, so null entries in
    // stockSum survive a round trip.
    java.util.Map<String, Integer> lstockSum = object.stockSum;
    if (lstockSum != null) {
      jsonGenerator.writeFieldName("stockSum");
      jsonGenerator.writeStartObject();

      for (java.util.Map.Entry<String, Integer> entry : lstockSum.entrySet()) {
        jsonGenerator.writeFieldName((String) entry.getKey().toString());
        Integer value = entry.getValue();

        if (value != null) {
          jsonGenerator.writeNumber(value.intValue());
        } else {
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }

    java.util.List<Stock> lstocks = object.stocks;
    if (lstocks != null) {
      jsonGenerator.writeFieldName("stockList");
      jsonGenerator.writeStartArray();

      for (Stock lstocksElement : lstocks) {
        if (lstocksElement != null) {
          COM_NICE_GOKUDELI_DATA_ENUMERABLE_STOCK__JSONOBJECTMAPPER.serialize(lstocksElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("supper_price_max", object.supper_price_max);

    jsonGenerator.writeNumberField("supper_price_min", object.supper_price_min);

    java.util.List<String> ltags = object.tags;
    if (ltags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();

      for (String ltagsElement : ltags) {
        if (ltagsElement != null) {
          jsonGenerator.writeString(ltagsElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.tel != null) {
      jsonGenerator.writeStringField("tel", object.tel);
    }

    if (object.tripAdvisor != null) {
      jsonGenerator.writeFieldName("tripadvisor");
      // The nested mapper writes its own braces, so tripAdvisor appears as an object value under
      // the tripadvisor key.
      COM_NICE_GOKUDELI_DATA_ENUMERABLE_SHOPPOJO_TRIPADVISOR__JSONOBJECTMAPPER.serialize(object.tripAdvisor, jsonGenerator, true);
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
