package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for ConsumeData. Field names that parseField does not list are ignored.
 */
public final class ConsumeData$$JsonObjectMapper extends JsonMapper<ConsumeData> {
    @Override
    public final ConsumeData parse(JsonParser jsonParser) throws IOException {
        ConsumeData object = new ConsumeData();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // Input that is not an object yields null rather than an empty ConsumeData.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Each pass handles one field name and its value. The loop stops at END_OBJECT.
        for (JsonToken token = jsonParser.a(); token != JsonToken.END_OBJECT; token = jsonParser.a()) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    @Override
    public final void parseField(ConsumeData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // cash_coupon_price and pay_price are ints, so when the key is absent they stay 0.
        if ("cash_coupon_price".equals(fieldName)) {
            instance.cashCouponPrice = jsonParser.m();
        } else if ("consume_id".equals(fieldName)) {
            instance.consumeId = jsonParser.a((String) null);
        } else if ("date".equals(fieldName)) {
            instance.date = jsonParser.a((String) null);
        } else if ("discounted_price".equals(fieldName)) {
            instance.discountedPrice = jsonParser.a((String) null);
        } else if ("package_name".equals(fieldName)) {
            instance.packageName = jsonParser.a((String) null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.m();
        }
    }

    @Override
    public final void serialize(ConsumeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Int fields are always written, even when 0. String fields are written only when
        // non-null, so after a round trip a null and a missing key look the same.
        jsonGenerator.a("cash_coupon_price", object.cashCouponPrice);
        if (object.consumeId != null) {
            jsonGenerator.a("consume_id", object.consumeId);
        }
        if (object.date != null) {
            jsonGenerator.a("date", object.date);
        }
        if (object.discountedPrice != null) {
            jsonGenerator.a("discounted_price", object.discountedPrice);
        }
        if (object.packageName != null) {
            jsonGenerator.a("package_name", object.packageName);
        }
        jsonGenerator.a("pay_price", object.payPrice);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
