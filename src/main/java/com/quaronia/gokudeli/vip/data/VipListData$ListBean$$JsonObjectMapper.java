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
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A non-object value yields null. The list mapper adds it as a null entry.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(VipListData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Every field is read as a string, price and status included. Unknown names match no
        // branch and are ignored.
        if ("add_time".equals(fieldName)) {
            instance.addTime = (jsonParser.a((String) null));
        } else if ("icon".equals(fieldName)) {
            instance.icon = (jsonParser.a((String) null));
        } else if ("membership_card_id".equals(fieldName)) {
            instance.membershipCardId = (jsonParser.a((String) null));
        } else if ("price".equals(fieldName)) {
            instance.price = (jsonParser.a((String) null));
        } else if ("status".equals(fieldName)) {
            instance.status = (jsonParser.a((String) null));
        } else if ("time_interval".equals(fieldName)) {
            instance.timeInterval = (jsonParser.a((String) null));
        } else if ("unit".equals(fieldName)) {
            instance.unit = (jsonParser.a((String) null));
        } else if ("update_time".equals(fieldName)) {
            instance.updateTime = (jsonParser.a((String) null));
        }
    }

    @Override
    public final void serialize(VipListData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Every field is a nullable string and each null is omitted, so unlike
        // CaculateVipPriceData no key is always written.
        if (object.addTime != null) {
            jsonGenerator.a("add_time", object.addTime);
        }
        if (object.icon != null) {
            jsonGenerator.a("icon", object.icon);
        }
        if (object.membershipCardId != null) {
            jsonGenerator.a("membership_card_id", object.membershipCardId);
        }
        if (object.price != null) {
            jsonGenerator.a("price", object.price);
        }
        if (object.status != null) {
            jsonGenerator.a("status", object.status);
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
