/*
 * Converts an order between JSON and Order with the Jackson streaming API. parse checks for an
 * opening brace and sends each key to parseField, with the parser on the key's value. parseField
 * stores numbers directly, hands "contacts" to the Contact mapper and each "itemList" element to
 * the OrderItem mapper, and passes "status" to OrderRequest.StatusConverter. serialize writes the
 * same keys back, leaving out contacts and itemList when they are null.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Order$$JsonObjectMapper extends JsonMapper<Order> {
  /**
   * One converter instance both reads and writes the status; the mapping between JSON and
   * OrderRequest.Status is defined in that converter.
   */
  protected static final OrderRequest.StatusConverter statusConverter = new OrderRequest.StatusConverter();

  /**
   * Looked up once when the class loads and reused for every order that is parsed or written.
   */
  private static final JsonMapper<OrderItem> itemMapper = LoganSquare.mapperFor(OrderItem.class);
  private static final JsonMapper<Contact> contactMapper = LoganSquare.mapperFor(Contact.class);

  @Override
  public Order parse(JsonParser jsonParser) throws IOException {
    com.quaronia.gokudeli.data.enumerable.Order instance = new com.quaronia.gokudeli.data.enumerable.Order();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input yields null, and its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array under an unknown key. After a nested mapper has
      // consumed its value, this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Order instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("contacts".equals(fieldName)) {
      instance.contacts = contactMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("item_num".equals(fieldName)) {
      // itemNum is read on its own and is never checked against the size of itemList.
      instance.itemNum = jsonParser.getValueAsInt();
    } else if ("mid".equals(fieldName)) {
      instance.mid = jsonParser.getValueAsLong();
    } else if ("itemList".equals(fieldName)) {
      // Anything other than an array, such as null, sets itemList to null. Each array element is
      // parsed by itemMapper starting from its first token, and the result is appended in order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.gokudeli.data.enumerable.OrderItem> collection1 = new java.util.ArrayList<com.quaronia.gokudeli.data.enumerable.OrderItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.gokudeli.data.enumerable.OrderItem item1 = itemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.itemList = collection1;
      } else {
        instance.itemList = null;
      }
    } else if ("status".equals(fieldName)) {
      // Status parsing is handed over entirely, so the converter decides how unrecognised values
      // are treated.
      instance.status = statusConverter.parse(jsonParser);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(Order object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.contacts != null) {
      jsonGenerator.writeFieldName("contacts");
      contactMapper.serialize(object.contacts, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("item_num", object.itemNum);
    jsonGenerator.writeNumberField("mid", object.mid);
    java.util.List<com.quaronia.gokudeli.data.enumerable.OrderItem> collection = object.itemList;
    if (collection != null) {
      jsonGenerator.writeFieldName("itemList");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so an input array with a null entry is written back shorter.
      for (com.quaronia.gokudeli.data.enumerable.OrderItem element : collection) {
        if (element != null) {
          itemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // There is no null check here: the converter receives the field name and decides what to write
    // for a null status.
    statusConverter.serialize(object.status, "status", true, jsonGenerator);
    jsonGenerator.writeNumberField("uid", object.uid);
    jsonGenerator.writeNumberField("update_time", object.updateTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
