/*
 * Converts ImagePublishLogInfo to and from JSON with Jackson streaming calls, following the
 * LoganSquare JsonMapper contract. parse walks one object's fields and hands each value to
 * parseField. serialize writes them back under the same names, so end and begin map to endTime and
 * beginTime both ways.
 */
package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImagePublishLogInfo$$JsonObjectMapper extends JsonMapper<ImagePublishLogInfo> {
    public final ImagePublishLogInfo parse(JsonParser jsonParser) throws IOException {
        ImagePublishLogInfo object = new ImagePublishLogInfo();
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a scalar, is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips a nested object or array under a field so the loop resumes at the next field
            // name; for a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Unknown names are ignored; a value that cannot be converted leaves a string field null and a
     * number field 0.
     */
    public final void parseField(ImagePublishLogInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("act".equals(fieldName)) {
            object.act = jsonParser.getValueAsString((String) null);
        } else if ("ip".equals(fieldName)) {
            object.ip = jsonParser.getValueAsString((String) null);
        } else if ("domain".equals(fieldName)) {
            object.domain = jsonParser.getValueAsString((String) null);
        } else if ("response".equals(fieldName)) {
            object.response = jsonParser.getValueAsString((String) null);
        } else if ("status".equals(fieldName)) {
            object.status = jsonParser.getValueAsInt();
        } else if ("session".equals(fieldName)) {
            object.session = jsonParser.getValueAsString((String) null);
        } else if ("end".equals(fieldName)) {
            object.endTime = jsonParser.getValueAsLong();
        } else if ("begin".equals(fieldName)) {
            object.beginTime = jsonParser.getValueAsLong();
        }
    }

    /**
     * Null strings are left out, while status, end and begin are always written, 0 included.
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it opened
     * itself.
     */
    public final void serialize(ImagePublishLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.act != null) {
            jsonGenerator.writeStringField("act", object.act);
        }
        if (object.ip != null) {
            jsonGenerator.writeStringField("ip", object.ip);
        }
        if (object.domain != null) {
            jsonGenerator.writeStringField("domain", object.domain);
        }
        if (object.response != null) {
            jsonGenerator.writeStringField("response", object.response);
        }
        jsonGenerator.writeNumberField("status", object.status);
        if (object.session != null) {
            jsonGenerator.writeStringField("session", object.session);
        }
        jsonGenerator.writeNumberField("end", object.endTime);
        jsonGenerator.writeNumberField("begin", object.beginTime);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
