/*
 * Reads and writes MyVipCardData.NotimeListBean as JSON by touching its fields directly, which
 * works because the mapper shares the bean's package. parse walks one object and fills the fields
 * through parseField, and serialize writes them back under the same keys. Unlike ListBean, it has
 * no start_time, end_time, status, order_id or platform keys, and its expire_time is an int.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyVipCardData$NotimeListBean$$JsonObjectMapper extends JsonMapper<MyVipCardData.NotimeListBean> {
    @Override
    public final MyVipCardData.NotimeListBean parse(JsonParser jsonParser) throws IOException {
        MyVipCardData.NotimeListBean object = new MyVipCardData.NotimeListBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input returns null; inside the enclosing array loop, this is how a null
        // element becomes a null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        for (JsonToken token = jsonParser.nextToken(); token != JsonToken.END_OBJECT; token = jsonParser.nextToken()) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips an unread object or array under an unknown key, so its inner keys are not
            // taken for this object's keys.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(MyVipCardData.NotimeListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time".equals(fieldName)) {
            // String fields take the text of scalars, so a number 42 is stored as "42", while JSON
            // null, objects and arrays give null.
            instance.addTime = jsonParser.getValueAsString((String) null);
        }
        else if ("can_not_refund_reason".equals(fieldName)) {
            instance.canNotRefundReason = jsonParser.getValueAsString((String) null);
        }
        else if ("can_refund".equals(fieldName)) {
            instance.canRefund = jsonParser.getValueAsString((String) null);
        }
        else if ("expire_time".equals(fieldName)) {
            // expire_time is the only int here. A numeric string converts, and null or non-numeric
            // text gives 0, so a value of 0 cannot be told apart from a missing key.
            instance.expireTime = jsonParser.getValueAsInt();
        }
        else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString((String) null);
        }
        else if ("is_gift".equals(fieldName)) {
            instance.isGift = jsonParser.getValueAsString((String) null);
        }
        else if ("membership_card_id".equals(fieldName)) {
            instance.membershipCardId = jsonParser.getValueAsString((String) null);
        }
        else if ("membership_card_num_id".equals(fieldName)) {
            instance.membershipCardNumId = jsonParser.getValueAsString((String) null);
        }
        else if ("pay_time".equals(fieldName)) {
            instance.payTime = jsonParser.getValueAsString((String) null);
        }
        else if ("price".equals(fieldName)) {
            instance.price = jsonParser.getValueAsString((String) null);
        }
        else if ("time_interval".equals(fieldName)) {
            instance.timeInterval = jsonParser.getValueAsString((String) null);
        }
        else if ("unit".equals(fieldName)) {
            instance.unit = jsonParser.getValueAsString((String) null);
        }
        else if ("update_time".equals(fieldName)) {
            instance.updateTime = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(MyVipCardData.NotimeListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Skipping the braces lets a caller write these fields into an object it has already
        // started.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // String fields are omitted when null, which matches how parseField leaves unseen keys
        // null.
        if (object.addTime != null) {
            jsonGenerator.writeStringField("add_time", object.addTime);
        }
        if (object.canNotRefundReason != null) {
            jsonGenerator.writeStringField("can_not_refund_reason", object.canNotRefundReason);
        }
        if (object.canRefund != null) {
            jsonGenerator.writeStringField("can_refund", object.canRefund);
        }
        // expire_time is written even when 0, so a parsed bean that lacked the key serializes with
        // "expire_time": 0.
        jsonGenerator.writeNumberField("expire_time", object.expireTime);
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.isGift != null) {
            jsonGenerator.writeStringField("is_gift", object.isGift);
        }
        if (object.membershipCardId != null) {
            jsonGenerator.writeStringField("membership_card_id", object.membershipCardId);
        }
        if (object.membershipCardNumId != null) {
            jsonGenerator.writeStringField("membership_card_num_id", object.membershipCardNumId);
        }
        if (object.payTime != null) {
            jsonGenerator.writeStringField("pay_time", object.payTime);
        }
        if (object.price != null) {
            jsonGenerator.writeStringField("price", object.price);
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
