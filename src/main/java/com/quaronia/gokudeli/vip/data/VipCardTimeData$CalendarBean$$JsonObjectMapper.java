/*
 * Maps one calendar entry object to and from JSON. parse walks its fields and passes each to
 * parseField, which copies the three known keys as strings and ignores the others. serialize
 * writes back only the keys whose values are not null.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCardTimeData$CalendarBean$$JsonObjectMapper
        extends JsonMapper<VipCardTimeData.CalendarBean> {
    @Override
    public final VipCardTimeData.CalendarBean parse(JsonParser jsonParser) throws IOException {
        VipCardTimeData.CalendarBean instance = new VipCardTimeData.CalendarBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object returns null, which the calendar list mapper keeps as a null
        // entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField left unread, so nested data under any
            // key cannot derail the loop.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public final void parseField(VipCardTimeData.CalendarBean instance, String fieldName,
                                 JsonParser jsonParser) throws IOException {
        if ("available".equals(fieldName)) {
            // A number or boolean is kept as its text, so true becomes "true"; JSON null stays
            // null.
            instance.available = (jsonParser.getValueAsString((String) null));
        } else if ("data".equals(fieldName)) {
            instance.data = (jsonParser.getValueAsString((String) null));
        } else if ("data_time".equals(fieldName)) {
            instance.dataTime = (jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public final void serialize(VipCardTimeData.CalendarBean object, JsonGenerator jsonGenerator,
                                boolean writeStartAndEnd) throws IOException {
        // Callers in a list pass true; false would append these fields to an object that is
        // already open.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }


        if (object.available != null) {
            jsonGenerator.writeStringField("available", object.available);
        }
        if (object.data != null) {
            jsonGenerator.writeStringField("data", object.data);
        }
        if (object.dataTime != null) {
            jsonGenerator.writeStringField("data_time", object.dataTime);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
