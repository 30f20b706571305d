package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImagePublishLogInfo$$JsonObjectMapper extends JsonMapper<ImagePublishLogInfo> {
    public final ImagePublishLogInfo parse(JsonParser jsonParser) throws IOException {
        ImagePublishLogInfo object = new ImagePublishLogInfo();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    public final void parseField(ImagePublishLogInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("act".equals(fieldName)) {
            object.act = jsonParser.a((String) null);
        } else if ("ip".equals(fieldName)) {
            object.ip = jsonParser.a((String) null);
        } else if ("domain".equals(fieldName)) {
            object.domain = jsonParser.a((String) null);
        } else if ("response".equals(fieldName)) {
            object.response = jsonParser.a((String) null);
        } else if ("status".equals(fieldName)) {
            object.status = jsonParser.m();
        } else if ("session".equals(fieldName)) {
            object.session = jsonParser.a((String) null);
        } else if ("end".equals(fieldName)) {
            object.endTime = jsonParser.n();
        } else if ("begin".equals(fieldName)) {
            object.beginTime = jsonParser.n();
        }
    }

    public final void serialize(ImagePublishLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.act != null) {
            jsonGenerator.a("act", object.act);
        }
        if (object.ip != null) {
            jsonGenerator.a("ip", object.ip);
        }
        if (object.domain != null) {
            jsonGenerator.a("domain", object.domain);
        }
        if (object.response != null) {
            jsonGenerator.a("response", object.response);
        }
        jsonGenerator.a("status", object.status);
        if (object.session != null) {
            jsonGenerator.a("session", object.session);
        }
        jsonGenerator.a("end", object.endTime);
        jsonGenerator.a("begin", object.beginTime);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
