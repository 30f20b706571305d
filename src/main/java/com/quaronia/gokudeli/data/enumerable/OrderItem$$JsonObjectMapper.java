/*
 * Reads and writes OrderItem as JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object and passes each key and its value to parseField, which
 * stores the converted value in the matching field. parseField hands merchantInfo and stockInfo to
 * the ShopPojo and Stock mappers. serialize writes the same keys back, using those two mappers for
 * the nested objects.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderItem$$JsonObjectMapper extends JsonMapper<OrderItem> {
  /**
   * Looked up once when the class is initialised and shared by all calls.
   */
  private static final JsonMapper<Stock> STOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Stock.class);
  private static final JsonMapper<ShopPojo> SHOPPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopPojo.class);

  @Override
  public OrderItem parse(JsonParser jsonParser) throws IOException {
    OrderItem instance = new OrderItem();
    // A parser that has not been advanced has no current token yet, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and yields null rather than an
    // empty OrderItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a nested object or array, this steps past it so the next nextToken
      // reaches the following key; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. The numeric getters give 0 for null or non-numeric
    // values.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString((String) null);
    } else if ("gid".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.itemId = jsonParser.getValueAsLong();
    } else if ("item_num".equals(fieldName)) {
      instance.itemNum = jsonParser.getValueAsInt();
    } else if ("mid".equals(fieldName)) {
      instance.merchantId = jsonParser.getValueAsLong();
    } else if ("oid".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsLong();
    } else if ("price_per".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so digits beyond float precision are
      // lost.
      instance.pricePer = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("price_total".equals(fieldName)) {
      instance.priceTotal = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("merchantInfo".equals(fieldName)) {
      instance.merchantInfo = SHOPPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sid".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("stockInfo".equals(fieldName)) {
      instance.stockInfo = STOCK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("time_end".equals(fieldName)) {
      instance.timeEnd = jsonParser.getValueAsLong();
    } else if ("time_use".equals(fieldName)) {
      instance.timeUse = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong();
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(OrderItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, only the fields are written, into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so an unset number appears as 0. Null strings and null nested
    // objects are left out.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("gid", object.goodsId);
    jsonGenerator.writeNumberField("id", object.itemId);
    jsonGenerator.writeNumberField("item_num", object.itemNum);
    jsonGenerator.writeNumberField("mid", object.merchantId);
    jsonGenerator.writeNumberField("oid", object.orderId);
    jsonGenerator.writeNumberField("price_per", object.pricePer);
    jsonGenerator.writeNumberField("price_total", object.priceTotal);
    if (object.merchantInfo != null) {
      jsonGenerator.writeFieldName("merchantInfo");
      // Passing true makes the nested mapper write its own braces as the value of this field.
      SHOPPOJO__JSONOBJECTMAPPER.serialize(object.merchantInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sid", object.stockId);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.stockInfo != null) {
      jsonGenerator.writeFieldName("stockInfo");
      STOCK__JSONOBJECTMAPPER.serialize(object.stockInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("time_end", object.timeEnd);
    jsonGenerator.writeNumberField("time_use", object.timeUse);
    jsonGenerator.writeNumberField("uid", object.userId);
    jsonGenerator.writeNumberField("update_time", object.updateTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
