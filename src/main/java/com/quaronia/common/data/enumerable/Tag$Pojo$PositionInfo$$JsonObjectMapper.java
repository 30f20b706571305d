/*
 * Reads and writes the nine numeric fields of Tag.Pojo.PositionInfo, which hold the text box and
 * picture geometry nested under position_info. parse first advances an unstarted parser and
 * returns null for anything but an object. It then passes each key's value to parseField and skips
 * whatever that left unread. serialize always writes every field, so absent input keys reappear as
 * 0.0 after a round trip.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$PositionInfo$$JsonObjectMapper extends JsonMapper<Tag.Pojo.PositionInfo> {

    @Override
    public final Tag.Pojo.PositionInfo parse(JsonParser jsonParser) throws IOException {
        Tag.Pojo.PositionInfo instance = new Tag.Pojo.PositionInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as JSON null, returns null, and Tag.fromPojo then leaves all
        // text and picture geometry at 0.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array under an unknown key so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * getValueAsDouble(0.0) accepts numbers and numeric strings, so "12.5" becomes 12.5, while
     * JSON null or text that is not a number gives 0.0. Unknown keys are ignored.
     */
    @Override
    public final void parseField(Tag.Pojo.PositionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pic_height".equals(fieldName)) {
            instance.pic_height = jsonParser.getValueAsDouble(0.0d);
        } else if ("pic_width".equals(fieldName)) {
            instance.pic_width = jsonParser.getValueAsDouble(0.0d);
        } else if ("pic_x".equals(fieldName)) {
            instance.pic_x = jsonParser.getValueAsDouble(0.0d);
        } else if ("pic_y".equals(fieldName)) {
            instance.pic_y = jsonParser.getValueAsDouble(0.0d);
        } else if ("rotate_angle".equals(fieldName)) {
            instance.rotate_angle = jsonParser.getValueAsDouble(0.0d);
        } else if ("txt_box_height".equals(fieldName)) {
            instance.txt_box_height = jsonParser.getValueAsDouble(0.0d);
        } else if ("txt_box_width".equals(fieldName)) {
            instance.txt_box_width = jsonParser.getValueAsDouble(0.0d);
        } else if ("txt_box_x".equals(fieldName)) {
            instance.txt_box_x = jsonParser.getValueAsDouble(0.0d);
        } else if ("txt_box_y".equals(fieldName)) {
            instance.txt_box_y = jsonParser.getValueAsDouble(0.0d);
        }
    }

    /**
     * No null checks are needed because every field is a primitive double. With writeStartAndEnd
     * false, the fields go into an object the caller opened.
     */
    @Override
    public final void serialize(Tag.Pojo.PositionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("pic_height", object.pic_height);
        jsonGenerator.writeNumberField("pic_width", object.pic_width);
        jsonGenerator.writeNumberField("pic_x", object.pic_x);
        jsonGenerator.writeNumberField("pic_y", object.pic_y);
        jsonGenerator.writeNumberField("rotate_angle", object.rotate_angle);
        jsonGenerator.writeNumberField("txt_box_height", object.txt_box_height);
        jsonGenerator.writeNumberField("txt_box_width", object.txt_box_width);
        jsonGenerator.writeNumberField("txt_box_x", object.txt_box_x);
        jsonGenerator.writeNumberField("txt_box_y", object.txt_box_y);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
