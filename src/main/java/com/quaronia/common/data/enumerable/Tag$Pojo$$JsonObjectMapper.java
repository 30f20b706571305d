/*
 * Converts JSON objects to and from Tag.Pojo using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one object key by key and passes each value to
 * parseField, which matches the key by exact name and stores the value; it drops keys it does not
 * know. Nested position_info and tag_info objects go to the mappers LoganSquare returns for
 * PositionInfo and TagInfo. direct, show_type, is_personal and unDeletable go through converter
 * instances held in static fields. serialize writes the same keys back and leaves out null
 * references.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.BooleanConverter;

public final class Tag$Pojo$$JsonObjectMapper extends JsonMapper<Tag.Pojo> {
  /**
   * One instance of each converter and nested mapper is created when the class initialises, and
   * every parse and serialize call reuses it.
   */
  protected static final Tag.DirectionConverter directionConverter = new Tag.DirectionConverter();
  protected static final BooleanConverter booleanConverter = new BooleanConverter();
  protected static final Tag.TypeConverter typeConverter = new Tag.TypeConverter();
  private static final JsonMapper<Tag.Pojo.PositionInfo> positionInfoMapper = LoganSquare.mapperFor(Tag.Pojo.PositionInfo.class);
  private static final JsonMapper<Tag.Pojo.TagInfo> tagInfoMapper = LoganSquare.mapperFor(Tag.Pojo.TagInfo.class);

  @Override
  public final Tag.Pojo parse(JsonParser jsonParser) throws IOException {
    Tag.Pojo instance = new Tag.Pojo();
    // A parser that has not been started has no current token. Advancing once lets callers pass
    // either a fresh parser or one already positioned on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, JSON null included, is skipped with its children and yields null rather
    // than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField always sees the value token and never the
      // key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a nested object or array that parseField left unread, such as the value of an
      // unknown key. After a nested mapper has consumed its object, the parser sits on END_OBJECT
      // and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched by exact, case-sensitive name, and an unknown key leaves the instance
   * unchanged. Several keys feed differently named fields: eid fills styleId, show_type fills
   * tagType, subtype fills subType, and pic_x and pic_y fill x and y.
   */
  @Override
  public final void parseField(Tag.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // Only an object value builds a map; any other value, JSON null included, sets adInfo to
      // null. Entry values are kept as text: null becomes a null entry, a string is stored as is,
      // and a number such as 3 is stored as "3".
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> collection1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(key1, null);
          } else {
            collection1.put(key1, jsonParser.getValueAsString((String) null));
          }
        }
        instance.adInfo = collection1;
      } else {
        instance.adInfo = null;
      }
    } else if ("bid".equals(fieldName)) {
      // getValueAsLong turns a numeric string such as "12" into 12 and gives 0 for a value it
      // cannot convert.
      instance.bid = jsonParser.getValueAsLong();
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString((String) null);
    } else if ("did".equals(fieldName)) {
      instance.did = jsonParser.getValueAsLong();
    } else if ("direct".equals(fieldName)) {
      instance.direct = directionConverter.parse(jsonParser);
    } else if ("icon_path".equals(fieldName)) {
      instance.iconPath = jsonParser.getValueAsString((String) null);
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("is_personal".equals(fieldName)) {
      instance.isPersonal = booleanConverter.parse(jsonParser);
    } else if ("link_style".equals(fieldName)) {
      instance.linkStyle = jsonParser.getValueAsString((String) null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString((String) null);
    } else if ("position_info".equals(fieldName)) {
      // A non-object value, such as JSON null, makes the nested mapper return null, so
      // positionInfo ends up null.
      instance.positionInfo = positionInfoMapper.parse(jsonParser);
    } else if ("eid".equals(fieldName)) {
      instance.styleId = jsonParser.getValueAsDouble(0.0d);
    } else if ("subtype".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsString((String) null);
    } else if ("tag_info".equals(fieldName)) {
      instance.tagInfo = tagInfoMapper.parse(jsonParser);
    } else if ("show_type".equals(fieldName)) {
      instance.tagType = typeConverter.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unDeletable".equals(fieldName)) {
      instance.unDeletable = booleanConverter.parse(jsonParser);
    } else if ("pic_x".equals(fieldName)) {
      instance.x = jsonParser.getValueAsDouble(0.0d);
    } else if ("pic_y".equals(fieldName)) {
      instance.y = jsonParser.getValueAsDouble(0.0d);
    }
  }

  /**
   * With writeStartAndEnd false, the fields are written into an object the caller has already
   * opened and will close. Primitive fields are always written, so a key missing on input comes
   * back as 0. Null reference fields are left out rather than written as JSON null. parse matches
   * by name, so the order of writes here does not matter to it.
   */
  @Override
  public final void serialize(Tag.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> adInfo = object.adInfo;
    if (adInfo != null) {
      // Null map values are written as JSON null, which parse turns back into null entries.
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : adInfo.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("bid", object.bid);
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    jsonGenerator.writeNumberField("did", object.did);
    // The converters write the key themselves, so no writeFieldName call precedes them.
    directionConverter.serialize(object.direct, "direct", true, jsonGenerator);
    if (object.iconPath != null) {
      jsonGenerator.writeStringField("icon_path", object.iconPath);
    }
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    booleanConverter.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
    if (object.linkStyle != null) {
      jsonGenerator.writeStringField("link_style", object.linkStyle);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    // The key is written here, and the nested mapper opens and closes its own object because it is
    // passed true.
    if (object.positionInfo != null) {
      jsonGenerator.writeFieldName("position_info");
      positionInfoMapper.serialize(object.positionInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("eid", object.styleId);
    if (object.subType != null) {
      jsonGenerator.writeStringField("subtype", object.subType);
    }
    if (object.tagInfo != null) {
      jsonGenerator.writeFieldName("tag_info");
      tagInfoMapper.serialize(object.tagInfo, jsonGenerator, true);
    }
    typeConverter.serialize(object.tagType, "show_type", true, jsonGenerator);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    booleanConverter.serialize(object.unDeletable, "unDeletable", true, jsonGenerator);
    jsonGenerator.writeNumberField("pic_x", object.x);
    jsonGenerator.writeNumberField("pic_y", object.y);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
