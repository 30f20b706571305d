/*
 * Converts between JSON and RecommendData, the outer object of a response shaped like
 * {"data":{"data":{...}}} plus whatever fields BaseResponsePojo maps. parse walks the top-level
 * object field by field and hands each one to parseField. parseField sends "data" to the DataBeanX
 * mapper and every other name to the BaseResponsePojo mapper, so inherited fields are set on the
 * same instance. serialize writes "data" first and then lets the base mapper add its fields inside
 * the same braces.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

public final class RecommendData$$JsonObjectMapper extends JsonMapper<RecommendData> {
  /**
   * Both delegate mappers are looked up once, when this class initialises, and every call shares
   * them.
   */
  private static final JsonMapper<BaseResponsePojo> BASE_RESPONSE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<RecommendData.DataBeanX> DATA_BEAN_X__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendData.DataBeanX.class);

  @Override
  public RecommendData parse(JsonParser jsonParser) throws IOException {
    RecommendData instance = new RecommendData();
    // A parser that has not been advanced has no current token yet, so one step brings it to the
    // first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object makes parse return null, for example JSON null or a string;
    // when the value is an array, skipChildren steps over all of it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the last token it consumed. For a field no branch
      // handled whose value is an object or array, skipChildren jumps to the matching end, so the
      // next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = DATA_BEAN_X__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      BASE_RESPONSE_POJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RecommendData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      DATA_BEAN_X__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Passing false stops the base mapper from opening its own object, so its fields are written
    // between this object's braces, after "data".
    BASE_RESPONSE_POJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
