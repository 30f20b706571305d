/*
 * Reads and writes MyVipCardData.ListBean as JSON. Because the bean's fields are private,
 * parseField goes through its setters and serialize goes through its getters. parse walks one
 * object key by key and reads every known key as a string, so numeric values are kept as their
 * text; for example, a price of 12.5 becomes "12.5". serialize writes each non-null property back
 * under the same key and omits null ones.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyVipCardData$ListBean$$JsonObjectMapper extends JsonMapper<MyVipCardData.ListBean> {
    @Override
    public final MyVipCardData.ListBean parse(JsonParser jsonParser) throws IOException {
        MyVipCardData.ListBean object = new MyVipCardData.ListBean();
        // Advances a fresh parser to its first token. When called from the enclosing mapper's
        // array loop, the parser already sits on the element's START_OBJECT and is left there.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a null array element, returns null after skipChildren, which
        // leaves the parser on that value so the caller's loop can move on.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop exits on this object's END_OBJECT, which is where the enclosing array loop
        // expects the parser to stand before its next nextToken.
        for (JsonToken token = jsonParser.nextToken(); token != JsonToken.END_OBJECT; token = jsonParser.nextToken()) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Needed for values under unknown keys that are objects or arrays; without it, the
            // loop would read their inner keys as this object's keys.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(MyVipCardData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // getValueAsString returns null for JSON null and for object or array values, and
            // returns the text of numbers and booleans; for example, true becomes "true".
            instance.setAdd_time(jsonParser.getValueAsString((String) null));
        } else if ("can_not_refund_reason".equals(fieldName)) {
            instance.setCan_not_refund_reason(jsonParser.getValueAsString((String) null));
        } else if ("can_refund".equals(fieldName)) {
            instance.setCan_refund(jsonParser.getValueAsString((String) null));
        } else if ("end_time".equals(fieldName)) {
            instance.setEnd_time(jsonParser.getValueAsString((String) null));
        } else if ("icon".equals(fieldName)) {
            instance.setIcon(jsonParser.getValueAsString((String) null));
        } else if ("is_gift".equals(fieldName)) {
            instance.setIs_gift(jsonParser.getValueAsString((String) null));
        } else if ("membership_card_id".equals(fieldName)) {
            instance.setMembership_card_id(jsonParser.getValueAsString((String) null));
        } else if ("membership_card_num_id".equals(fieldName)) {
            instance.setMembership_card_num_id(jsonParser.getValueAsString((String) null));
        } else if ("order_id".equals(fieldName)) {
            instance.setOrder_id(jsonParser.getValueAsString((String) null));
        } else if ("pay_time".equals(fieldName)) {
            instance.setPay_time(jsonParser.getValueAsString((String) null));
        } else if ("platform".equals(fieldName)) {
            instance.setPlatform(jsonParser.getValueAsString((String) null));
        } else if ("price".equals(fieldName)) {
            instance.setPrice(jsonParser.getValueAsString((String) null));
        } else if ("start_time".equals(fieldName)) {
            instance.setStart_time(jsonParser.getValueAsString((String) null));
        } else if ("status".equals(fieldName)) {
            instance.setStatus(jsonParser.getValueAsString((String) null));
        } else if ("time_interval".equals(fieldName)) {
            instance.setTime_interval(jsonParser.getValueAsString((String) null));
        } else if ("unit".equals(fieldName)) {
            instance.setUnit(jsonParser.getValueAsString((String) null));
        } else if ("update_time".equals(fieldName)) {
            // Keys that match none of these branches are ignored, and a key repeated in the input
            // keeps its last value.
            instance.setUpdate_time(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public final void serialize(MyVipCardData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller has already opened the enclosing object and
        // only wants these fields added; the array serializer in the outer mapper passes true.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each property is written only when non-null, so a round trip turns an explicit null into
        // an absent key; when parsed back, both give null.
        if (object.getAdd_time() != null) {
            jsonGenerator.writeStringField("add_time", object.getAdd_time());
        }
        if (object.getCan_not_refund_reason() != null) {
            jsonGenerator.writeStringField("can_not_refund_reason", object.getCan_not_refund_reason());
        }
        if (object.getCan_refund() != null) {
            jsonGenerator.writeStringField("can_refund", object.getCan_refund());
        }
        if (object.getEnd_time() != null) {
            jsonGenerator.writeStringField("end_time", object.getEnd_time());
        }
        if (object.getIcon() != null) {
            jsonGenerator.writeStringField("icon", object.getIcon());
        }
        if (object.getIs_gift() != null) {
            jsonGenerator.writeStringField("is_gift", object.getIs_gift());
        }
        if (object.getMembership_card_id() != null) {
            jsonGenerator.writeStringField("membership_card_id", object.getMembership_card_id());
        }
        if (object.getMembership_card_num_id() != null) {
            jsonGenerator.writeStringField("membership_card_num_id", object.getMembership_card_num_id());
        }
        if (object.getOrder_id() != null) {
            jsonGenerator.writeStringField("order_id", object.getOrder_id());
        }
        if (object.getPay_time() != null) {
            jsonGenerator.writeStringField("pay_time", object.getPay_time());
        }
        if (object.getPlatform() != null) {
            jsonGenerator.writeStringField("platform", object.getPlatform());
        }
        if (object.getPrice() != null) {
            jsonGenerator.writeStringField("price", object.getPrice());
        }
        if (object.getStart_time() != null) {
            jsonGenerator.writeStringField("start_time", object.getStart_time());
        }
        if (object.getStatus() != null) {
            jsonGenerator.writeStringField("status", object.getStatus());
        }
        if (object.getTime_interval() != null) {
            jsonGenerator.writeStringField("time_interval", object.getTime_interval());
        }
        if (object.getUnit() != null) {
            jsonGenerator.writeStringField("unit", object.getUnit());
        }
        if (object.getUpdate_time() != null) {
            jsonGenerator.writeStringField("update_time", object.getUpdate_time());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
