/*
 * Maps the tag_info object nested in a Tag payload to Tag.Pojo.TagInfo and back. parse advances a
 * fresh parser, returns null for a non-object, and feeds each key's value to parseField.
 * parseField fills string, number and boolean fields by exact key name and hands sub_data to the
 * SubData mapper obtained from LoganSquare when the class initialises. serialize writes primitives
 * every time and string or object fields only when non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$TagInfo$$JsonObjectMapper extends JsonMapper<Tag.Pojo.TagInfo> {

    /**
     * Looked up once and shared by every call; sub_data is the only nested object this mapper
     * handles.
     */
    private static final JsonMapper<Tag.Pojo.SubData> subDataMapper = LoganSquare.mapperFor(Tag.Pojo.SubData.class);

    @Override
    public final Tag.Pojo.TagInfo parse(JsonParser jsonParser) throws IOException {
        Tag.Pojo.TagInfo instance = new Tag.Pojo.TagInfo();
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
            // Skips unread nested content, such as an object under an unknown key, so the loop
            // stays at the key level.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * The JSON key poiid fills poi_id. latitude and longitude are read as strings, so a numeric
     * value such as 31.2 is kept as the text "31.2" and written back as a JSON string.
     */
    @Override
    public final void parseField(Tag.Pojo.TagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
        } else if ("is_personal".equals(fieldName)) {
            // Unlike the top-level is_personal, this one is read directly. JSON true or a nonzero
            // integer gives true, while a missing, null or unrecognised value gives false.
            instance.isPersonal = jsonParser.getValueAsBoolean(false);
        } else if ("latitude".equals(fieldName)) {
            instance.latitude = jsonParser.getValueAsString((String) null);
        } else if ("longitude".equals(fieldName)) {
            instance.longitude = jsonParser.getValueAsString((String) null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString((String) null);
        } else if ("poiid".equals(fieldName)) {
            instance.poi_id = jsonParser.getValueAsString((String) null);
        } else if ("sense".equals(fieldName)) {
            instance.sense = jsonParser.getValueAsString((String) null);
        } else if ("sub_data".equals(fieldName)) {
            instance.subData = subDataMapper.parse(jsonParser);
        } else if ("sub_tag_style".equals(fieldName)) {
            // Both style numbers stay 0 when absent or not convertible to an int.
            instance.subTagStyle = jsonParser.getValueAsInt();
        } else if ("tag_style".equals(fieldName)) {
            instance.tagStyle = jsonParser.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        }
    }

    /**
     * id, is_personal and both style numbers are always written, with is_personal as a JSON
     * boolean. Every string field and sub_data is omitted when null.
     */
    @Override
    public final void serialize(Tag.Pojo.TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeBooleanField("is_personal", object.isPersonal);
        if (object.latitude != null) {
            jsonGenerator.writeStringField("latitude", object.latitude);
        }
        if (object.longitude != null) {
            jsonGenerator.writeStringField("longitude", object.longitude);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.poi_id != null) {
            jsonGenerator.writeStringField("poiid", object.poi_id);
        }
        if (object.sense != null) {
            jsonGenerator.writeStringField("sense", object.sense);
        }
        if (object.subData != null) {
            // sub_data gets its key here, and the SubData mapper writes the braces because it is
            // passed true.
            jsonGenerator.writeFieldName("sub_data");
            subDataMapper.serialize(object.subData, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("sub_tag_style", object.subTagStyle);
        jsonGenerator.writeNumberField("tag_style", object.tagStyle);
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
