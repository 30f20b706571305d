/*
 * Maps a TypedResponsePojo whose data field has a generic type by pairing a mapper for that type
 * with the BaseResponsePojo mapper for the inherited fields. The constructor gets the data mapper
 * from LoganSquare. parse sends the "data" field to the data mapper and every other name to the
 * base mapper. serialize writes data and then code and msg into one object.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TypedResponsePojo$$JsonObjectMapper<T> extends JsonMapper<TypedResponsePojo<T>> {
  private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  private final JsonMapper<T> dataMapper;

  public TypedResponsePojo$$JsonObjectMapper(ParameterizedType type, ParameterizedType dataType, SimpleArrayMap<ParameterizedType, JsonMapper> innerMappers) {
    // This mapper is registered under its own type before the data mapper is looked up with the
    // same map, so a lookup of this parameterized type during that step can find this instance.
    innerMappers.put(type, this);
    dataMapper = LoganSquare.mapperFor(dataType, innerMappers);
  }

  @Override
  public final TypedResponsePojo<T> parse(JsonParser jsonParser) throws IOException {
    TypedResponsePojo<T> instance = new TypedResponsePojo<>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public final void parseField(TypedResponsePojo<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The parser already sits on the value's first token, so the data mapper reads the whole
      // value from there.
      instance.data = dataMapper.parse(jsonParser);
    } else {
      // Every name other than "data" goes to the base mapper, which fills code or msg and ignores
      // the rest.
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(TypedResponsePojo<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true gives data its own braces as a nested value.
      dataMapper.serialize(object.data, jsonGenerator, true);
    }

    // Passing false makes the base mapper write code and msg into the object already opened here
    // rather than into a new one.
    baseResponseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
