package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for NotimeListBean. It assigns fields directly, including package-private expireTime,
 * which only code in this package can reach.
 */
public final class MyVipCardData$NotimeListBean$$JsonObjectMapper extends JsonMapper<MyVipCardData.NotimeListBean> {
    @Override
    public final MyVipCardData.NotimeListBean parse(JsonParser jsonParser) throws IOException {
        MyVipCardData.NotimeListBean object = new MyVipCardData.NotimeListBean();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // Anything but an object yields null.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        for (JsonToken token = jsonParser.a(); token != JsonToken.END_OBJECT; token = jsonParser.a()) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    @Override
    public final void parseField(MyVipCardData.NotimeListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names not listed here are ignored, and string fields fall back to null.
        if ("add_time".equals(fieldName)) {
            instance.addTime = jsonParser.a((String) null);
        }
        else if ("can_not_refund_reason".equals(fieldName)) {
            instance.canNotRefundReason = jsonParser.a((String) null);
        }
        else if ("can_refund".equals(fieldName)) {
            instance.canRefund = jsonParser.a((String) null);
        }
        else if ("expire_time".equals(fieldName)) {
            // expire_time is the one int field. When the key is absent it stays 0.
            instance.expireTime = jsonParser.m();
        }
        else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.a((String) null);
        }
        else if ("is_gift".equals(fieldName)) {
            instance.isGift = jsonParser.a((String) null);
        }
        else if ("membership_card_id".equals(fieldName)) {
            instance.membershipCardId = jsonParser.a((String) null);
        }
        else if ("membership_card_num_id".equals(fieldName)) {
            instance.membershipCardNumId = jsonParser.a((String) null);
        }
        else if ("pay_time".equals(fieldName)) {
            instance.payTime = jsonParser.a((String) null);
        }
        else if ("price".equals(fieldName)) {
            instance.price = jsonParser.a((String) null);
        }
        else if ("time_interval".equals(fieldName)) {
            instance.timeInterval = jsonParser.a((String) null);
        }
        else if ("unit".equals(fieldName)) {
            instance.unit = jsonParser.a((String) null);
        }
        else if ("update_time".equals(fieldName)) {
            instance.updateTime = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(MyVipCardData.NotimeListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller writes the enclosing braces itself.
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.addTime != null) {
            jsonGenerator.a("add_time", object.addTime);
        }
        if (object.canNotRefundReason != null) {
            jsonGenerator.a("can_not_refund_reason", object.canNotRefundReason);
        }
        if (object.canRefund != null) {
            jsonGenerator.a("can_refund", object.canRefund);
        }
        // expire_time is always written. A bean parsed without it is written back with expire_time
        // 0, while null strings are left out.
        jsonGenerator.a("expire_time", object.expireTime);
        if (object.icon != null) {
            jsonGenerator.a("icon", object.icon);
        }
        if (object.isGift != null) {
            jsonGenerator.a("is_gift", object.isGift);
        }
        if (object.membershipCardId != null) {
            jsonGenerator.a("membership_card_id", object.membershipCardId);
        }
        if (object.membershipCardNumId != null) {
            jsonGenerator.a("membership_card_num_id", object.membershipCardNumId);
        }
        if (object.payTime != null) {
            jsonGenerator.a("pay_time", object.payTime);
        }
        if (object.price != null) {
            jsonGenerator.a("price", object.price);
        }
        if (object.timeInterval != null) {
            jsonGenerator.a("time_interval", object.timeInterval);
        }
        if (object.unit != null) {
            jsonGenerator.a("unit", object.unit);
        }
        if (object.updateTime != null) {
            jsonGenerator.a("update_time", object.updateTime);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
