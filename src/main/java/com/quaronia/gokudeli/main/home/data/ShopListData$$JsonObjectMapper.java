/*
 * Converts the top-level shop-list response between JSON and ShopListData through Jackson
 * streaming calls, under LoganSquare's JsonMapper contract. parse walks the object's keys and
 * hands each one to parseField. parseField sends "data" to the DataBeanX mapper and every other
 * key to the BaseResponsePojo mapper, so inherited fields are filled in the same pass. serialize
 * mirrors this: it writes "data" itself, then lets the base mapper add its fields inside the same
 * braces.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX;

import java.io.IOException;

public final class ShopListData$$JsonObjectMapper extends JsonMapper<ShopListData> {
  /**
   * Looked up once when the class is initialised and shared by every call; it covers the inherited
   * fields for both reading and writing.
   */
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  private static final JsonMapper<DataBeanX> dataBeanXMapper = LoganSquare.mapperFor(DataBeanX.class);

  @Override
  public ShopListData parse(JsonParser jsonParser) throws IOException {
    ShopListData instance = new ShopListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // An array or scalar where the object should be gives a null result, not an exception.
      // skipChildren first consumes an array, so the parser is left past it.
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
  public void parseField(ShopListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.dataBeanX = dataBeanXMapper.parse(jsonParser);
    } else {
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.dataBeanX != null) {
      jsonGenerator.writeFieldName("data");
      dataBeanXMapper.serialize(object.dataBeanX, jsonGenerator, true);
    }

    // Passing false stops the base mapper from opening or closing its own object, so its fields
    // land beside "data" in one object.
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
