package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The key "poiid" maps to poi_id, and sub_data, sub_tag_style and tag_style map to camel-case
 * fields. The other keys match their field names.
 */
public final class Tag$Pojo$TagInfo$$JsonObjectMapper extends JsonMapper<Tag.Pojo.TagInfo> {

    private static final JsonMapper<Tag.Pojo.SubData> subDataMapper = LoganSquare.mapperFor(Tag.Pojo.SubData.class);

    @Override
    public final Tag.Pojo.TagInfo parse(JsonParser jsonParser) throws IOException {
        Tag.Pojo.TagInfo instance = new Tag.Pojo.TagInfo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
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
    public final void parseField(Tag.Pojo.TagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.a((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.n();
        } else if ("is_personal".equals(fieldName)) {
            // Read as a plain boolean, unlike the top-level is_personal, which goes through
            // BooleanConverter.
            instance.isPersonal = jsonParser.a(false);
        } else if ("latitude".equals(fieldName)) {
            instance.latitude = jsonParser.a((String) null);
        } else if ("longitude".equals(fieldName)) {
            instance.longitude = jsonParser.a((String) null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.a((String) null);
        } else if ("poiid".equals(fieldName)) {
            instance.poi_id = jsonParser.a((String) null);
        } else if ("sense".equals(fieldName)) {
            instance.sense = jsonParser.a((String) null);
        } else if ("sub_data".equals(fieldName)) {
            // A null or non-object sub_data gives null, which fromPojo skips.
            instance.subData = subDataMapper.parse(jsonParser);
        } else if ("sub_tag_style".equals(fieldName)) {
            // tag_style and sub_tag_style are ints, and a missing key leaves 0.
            instance.subTagStyle = jsonParser.m();
        } else if ("tag_style".equals(fieldName)) {
            instance.tagStyle = jsonParser.m();
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.a((String) null);
        }
    }

    /**
     * id, is_personal, sub_tag_style and tag_style are always written. The string fields and
     * sub_data are omitted when null.
     */
    @Override
    public final void serialize(Tag.Pojo.TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.desc != null) {
            jsonGenerator.a("desc", object.desc);
        }
        jsonGenerator.a("id", object.id);
        jsonGenerator.a("is_personal", object.isPersonal);
        if (object.latitude != null) {
            jsonGenerator.a("latitude", object.latitude);
        }
        if (object.longitude != null) {
            jsonGenerator.a("longitude", object.longitude);
        }
        if (object.name != null) {
            jsonGenerator.a("name", object.name);
        }
        if (object.poi_id != null) {
            jsonGenerator.a("poiid", object.poi_id);
        }
        if (object.sense != null) {
            jsonGenerator.a("sense", object.sense);
        }
        if (object.subData != null) {
            jsonGenerator.a("sub_data");
            subDataMapper.serialize(object.subData, jsonGenerator, true);
        }
        jsonGenerator.a("sub_tag_style", object.subTagStyle);
        jsonGenerator.a("tag_style", object.tagStyle);
        if (object.type != null) {
            jsonGenerator.a("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
