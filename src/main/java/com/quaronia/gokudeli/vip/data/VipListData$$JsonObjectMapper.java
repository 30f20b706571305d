/*
 * Maps VipListData to and from JSON and hands each element of its list array to the shared
 * ListBean mapper. parse reads one object and passes every field to parseField, which acts only on
 * the list key. serialize writes list back unless it is null.
 */
package com.quaronia.gokudeli.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipListData$$JsonObjectMapper extends JsonMapper<VipListData> {
    /**
     * Resolved once through LoganSquare and reused for every element in both directions.
     */
    private static final JsonMapper<VipListData.ListBean> listBeanMapper = LoganSquare.mapperFor(VipListData.ListBean.class);

    @Override
    public final VipListData parse(JsonParser jsonParser) throws IOException {
        VipListData instance = new VipListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(VipListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A null or other non-array value sets list to null rather than to an empty list; an
            // empty array [] gives an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.list = null;
                return;
            }
            ArrayList<VipListData.ListBean> list = new ArrayList<>();
            // The loop ends on this array's END_ARRAY because the element mapper consumes each
            // object through its END_OBJECT; non-object elements become null entries.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                list.add(listBeanMapper.parse(jsonParser));
            }
            instance.list = list;
        }
    }

    @Override
    public final void serialize(VipListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<VipListData.ListBean> lslistList = object.list;
        if (lslistList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (VipListData.ListBean clistList : lslistList) {
                // Because nulls are skipped, a parsed list that holds null entries shrinks when it
                // is written back.
                if (clistList != null) {
                    listBeanMapper.serialize(clistList, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
