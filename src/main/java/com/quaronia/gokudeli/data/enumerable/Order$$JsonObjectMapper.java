package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Order. Input that is not an object gives null, and unlisted keys are ignored.
 */
public final class Order$$JsonObjectMapper extends JsonMapper<Order> {
  protected static final OrderRequest.StatusConverter statusConverter = new OrderRequest.StatusConverter();

  private static final JsonMapper<OrderItem> itemMapper = LoganSquare.mapperFor(OrderItem.class);
  private static final JsonMapper<Contact> contactMapper = LoganSquare.mapperFor(Contact.class);

  @Override
  public Order parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Order instance = new com.quaronia.gokudeli.data.enumerable.Order();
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
  public void parseField(Order instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.n();
    } else if ("contacts".equals(fieldName)) {
      instance.contacts = contactMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.n();
    } else if ("item_num".equals(fieldName)) {
      // item_num is read as an int, while the ids and times are read as longs.
      instance.itemNum = jsonParser.m();
    } else if ("mid".equals(fieldName)) {
      instance.mid = jsonParser.n();
    } else if ("itemList".equals(fieldName)) {
      // A non-array itemList, including JSON null, sets itemList to null rather than to an empty
      // list. Whatever itemMapper returns for an element is added as-is.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.gokudeli.data.enumerable.OrderItem> collection1 = new java.util.ArrayList<com.quaronia.gokudeli.data.enumerable.OrderItem>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          com.quaronia.gokudeli.data.enumerable.OrderItem item1 = itemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.itemList = collection1;
      } else {
        instance.itemList = null;
      }
    } else if ("status".equals(fieldName)) {
      // The converter alone decides the Status for each raw value. This mapper adds no fallback.
      instance.status = statusConverter.parse(jsonParser);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.n();
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.n();
    }
  }

  @Override
  public void serialize(Order object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // The long and int fields are always written, even when 0. contacts and itemList are omitted
    // when null.
    jsonGenerator.a("add_time", object.addTime);
    if (object.contacts != null) {
      jsonGenerator.a("contacts");
      contactMapper.serialize(object.contacts, jsonGenerator, true);
    }
    jsonGenerator.a("id", object.id);
    jsonGenerator.a("item_num", object.itemNum);
    jsonGenerator.a("mid", object.mid);
    java.util.List<com.quaronia.gokudeli.data.enumerable.OrderItem> collection = object.itemList;
    if (collection != null) {
      jsonGenerator.a("itemList");
      jsonGenerator.a();
      for (com.quaronia.gokudeli.data.enumerable.OrderItem element : collection) {
        // Null items are dropped on output, so a list holding nulls serializes shorter than it is.
        if (element != null) {
          itemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    // status is passed to the converter even when null, so the converter alone decides how null is
    // written.
    statusConverter.serialize(object.status, "status", true, jsonGenerator);
    jsonGenerator.a("uid", object.uid);
    jsonGenerator.a("update_time", object.updateTime);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

}
