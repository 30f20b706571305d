/*
 * Reads and writes MyVipCardData as JSON, handing the objects inside the list and notime_list
 * arrays to the mappers LoganSquare holds for ListBean and NotimeListBean. parse walks the
 * top-level object key by key through parseField. Each array is read element by element with the
 * nested mapper, which leaves the parser on the element's closing token. serialize writes the
 * scalar fields, then writes each non-null list as an array of full objects.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyVipCardData$$JsonObjectMapper extends JsonMapper<MyVipCardData> {
    /**
     * Looked up once when the class loads, then shared by every parse and serialize call.
     */
    private static final JsonMapper<MyVipCardData.NotimeListBean> notimeListBeanMapper = LoganSquare.mapperFor(MyVipCardData.NotimeListBean.class);
    private static final JsonMapper<MyVipCardData.ListBean> listBeanMapper = LoganSquare.mapperFor(MyVipCardData.ListBean.class);

    @Override
    public final MyVipCardData parse(JsonParser jsonParser) throws IOException {
        MyVipCardData object = new MyVipCardData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as JSON null, yields null rather than an empty MyVipCardData.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        for (JsonToken token = jsonParser.nextToken(); token != JsonToken.END_OBJECT; token = jsonParser.nextToken()) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips nested values that parseField left unread, such as an object under an unknown
            // key. After an array, parseField stops on END_ARRAY, so this does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(MyVipCardData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("day_interval".equals(fieldName)) {
            instance.dayInterval = jsonParser.getValueAsInt();
        } else if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<MyVipCardData.ListBean> arrayList = new ArrayList<>();
                // Each nextToken moves onto the next element's first token, and the nested parse
                // consumes through that element's END_OBJECT, so the loop ends on END_ARRAY. For a
                // null element the nested parse returns null, and that null is stored in the list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(listBeanMapper.parse(jsonParser));
                }
                instance.list = arrayList;
                return;
            }
            // A value that is not an array, including JSON null, leaves the list null rather than
            // empty, so readers must check for null.
            instance.list = null;
        } else if ("notime_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<MyVipCardData.NotimeListBean> arrayList2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(notimeListBeanMapper.parse(jsonParser));
                }
                instance.notimeList = arrayList2;
                return;
            }
            instance.notimeList = null;
        } else if ("save_money".equals(fieldName)) {
            instance.saveMoney = jsonParser.getValueAsString((String) null);
        } else if ("save_money_currency".equals(fieldName)) {
            instance.saveMoneyCurrency = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(MyVipCardData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // day_interval is always written, while list and notime_list are left out when null and
        // written as [] when empty.
        jsonGenerator.writeNumberField("day_interval", object.dayInterval);
        List<MyVipCardData.ListBean> lstList = object.list;
        if (lstList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (MyVipCardData.ListBean lstListElement : lstList) {
                // Null elements are dropped, so a list parsed from [null, {...}] serializes as a
                // one-element array.
                if (lstListElement != null) {
                    listBeanMapper.serialize(lstListElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<MyVipCardData.NotimeListBean> lstNotimeList = object.notimeList;
        if (lstNotimeList != null) {
            jsonGenerator.writeFieldName("notime_list");
            jsonGenerator.writeStartArray();
            for (MyVipCardData.NotimeListBean lstNotimeListElement : lstNotimeList) {
                if (lstNotimeListElement != null) {
                    notimeListBeanMapper.serialize(lstNotimeListElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.saveMoney != null) {
            jsonGenerator.writeStringField("save_money", object.saveMoney);
        }
        if (object.saveMoneyCurrency != null) {
            jsonGenerator.writeStringField("save_money_currency", object.saveMoneyCurrency);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
