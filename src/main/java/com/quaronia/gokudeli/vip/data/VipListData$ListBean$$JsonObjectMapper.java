/*
 * Maps one VipListData list entry to and from JSON. parse checks for an object, then for each
 * field moves to the value and lets parseField store it. serialize writes the eight string members
 * back under the same keys. Unknown keys are read past and dropped, so they do not survive a round
 * trip.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipListData$ListBean$$JsonObjectMapper extends JsonMapper<VipListData.ListBean> {
    @Override
    public final VipListData.ListBean parse(JsonParser jsonParser) throws IOException {
        VipListData.ListBean instance = new VipListData.ListBean();
        // Only a parser without a current token is advanced; inside an array the list mapper has
        // already moved onto the element.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element yields null, and skipChildren passes over a nested array so the
        // list loop resumes at the next element.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Needed because parseField reads only scalar text. An object value, even under a
            // known key such as icon, is skipped here and leaves that field null.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(VipListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // getValueAsString turns numbers and booleans into their text, so a price of 12.5
            // becomes "12.5"; JSON null gives null.
            instance.addTime = (jsonParser.getValueAsString((String) null));
        } else if ("icon".equals(fieldName)) {
            instance.icon = (jsonParser.getValueAsString((String) null));
        } else if ("membership_card_id".equals(fieldName)) {
            instance.membershipCardId = (jsonParser.getValueAsString((String) null));
        } else if ("price".equals(fieldName)) {
            instance.price = (jsonParser.getValueAsString((String) null));
        } else if ("status".equals(fieldName)) {
            instance.status = (jsonParser.getValueAsString((String) null));
        } else if ("time_interval".equals(fieldName)) {
            instance.timeInterval = (jsonParser.getValueAsString((String) null));
        } else if ("unit".equals(fieldName)) {
            instance.unit = (jsonParser.getValueAsString((String) null));
        } else if ("update_time".equals(fieldName)) {
            instance.updateTime = (jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public final void serialize(VipListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Callers writing a list pass true; false writes just the fields into an object the caller
        // has opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each field is written only when it is not null, so a bean whose fields are all null
        // writes as {}.
        if (object.addTime != null) {
            jsonGenerator.writeStringField("add_time", object.addTime);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.membershipCardId != null) {
            jsonGenerator.writeStringField("membership_card_id", object.membershipCardId);
        }
        if (object.price != null) {
            jsonGenerator.writeStringField("price", object.price);
        }
        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        if (object.timeInterval != null) {
            jsonGenerator.writeStringField("time_interval", object.timeInterval);
        }
        if (object.unit != null) {
            jsonGenerator.writeStringField("unit", object.unit);
        }
        if (object.updateTime != null) {
            jsonGenerator.writeStringField("update_time", object.updateTime);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
