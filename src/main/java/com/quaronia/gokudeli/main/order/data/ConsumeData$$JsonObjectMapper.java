/*
 * Reads and writes ConsumeData as JSON with Jackson's streaming parser and generator. parse walks
 * one JSON object key by key and hands each value to parseField, which fills the matching field.
 * serialize writes the fields back under the same keys. Unknown keys are ignored, and a repeated
 * key keeps its last value.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConsumeData$$JsonObjectMapper extends JsonMapper<ConsumeData> {
    @Override
    public final ConsumeData parse(JsonParser jsonParser) throws IOException {
        ConsumeData object = new ConsumeData();
        // A fresh parser has no current token yet, so it is advanced once; a parser that already
        // sits on a value is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or an array is skipped whole and yields null rather than an empty object.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        for (JsonToken token = jsonParser.nextToken(); token != JsonToken.END_OBJECT; token = jsonParser.nextToken()) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips an object or array left unread under an unknown key, so the next nextToken
            // lands on the following key; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(ConsumeData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cash_coupon_price".equals(fieldName)) {
            // Numeric strings convert, while null or text that cannot convert gives 0; for
            // example, "12" gives 12 and "abc" gives 0.
            instance.cashCouponPrice = jsonParser.getValueAsInt();
        } else if ("consume_id".equals(fieldName)) {
            instance.consumeId = jsonParser.getValueAsString((String) null);
        } else if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsString((String) null);
        } else if ("discounted_price".equals(fieldName)) {
            instance.discountedPrice = jsonParser.getValueAsString((String) null);
        } else if ("package_name".equals(fieldName)) {
            instance.packageName = jsonParser.getValueAsString((String) null);
        } else if ("pay_price".equals(fieldName)) {
            instance.payPrice = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(ConsumeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Ints are always written, even when 0, while strings are omitted when null.
        jsonGenerator.writeNumberField("cash_coupon_price", object.cashCouponPrice);
        if (object.consumeId != null) {
            jsonGenerator.writeStringField("consume_id", object.consumeId);
        }
        if (object.date != null) {
            jsonGenerator.writeStringField("date", object.date);
        }
        if (object.discountedPrice != null) {
            jsonGenerator.writeStringField("discounted_price", object.discountedPrice);
        }
        if (object.packageName != null) {
            jsonGenerator.writeStringField("package_name", object.packageName);
        }
        jsonGenerator.writeNumberField("pay_price", object.payPrice);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
