package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NetworkPerfLogActor$LogInfo$$JsonObjectMapper extends JsonMapper<NetworkPerfLogActor.LogInfo> {
  @Override
  public NetworkPerfLogActor.LogInfo parse(JsonParser jsonParser) throws IOException {
    NetworkPerfLogActor.LogInfo instance = new NetworkPerfLogActor.LogInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A null result is returned when the input does not start with an object.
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
  public void parseField(NetworkPerfLogActor.LogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names are ignored. Fields absent from the input keep their defaults, so error
    // and act stay "".
    if ("act".equals(fieldName)) {
      instance.act = jsonParser.a((String) null);
    } else if ("ip".equals(fieldName)) {
      instance.ip = jsonParser.a((String) null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.a((String) null);
    } else if ("status".equals(fieldName)) {
      // status is the only int field. The other numeric fields are longs.
      instance.status = jsonParser.m();
    } else if ("size".equals(fieldName)) {
      instance.responseSize = jsonParser.n();
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.a((String) null);
    } else if ("request_type".equals(fieldName)) {
      instance.requestType = jsonParser.a((String) null);
    } else if ("connect".equals(fieldName)) {
      instance.connectTime = jsonParser.n();
    } else if ("end".equals(fieldName)) {
      instance.endTime = jsonParser.n();
    } else if ("begin".equals(fieldName)) {
      instance.beginTime = jsonParser.n();
    } else if ("first_get_data".equals(fieldName)) {
      instance.firstGetDataTime = jsonParser.n();
    } else if ("first_play".equals(fieldName)) {
      instance.firstPlayTime = jsonParser.n();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.n();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(NetworkPerfLogActor.LogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // String fields are written only when non-null; numeric fields are always written, even when
    // 0.
    if (object.act != null) {
      jsonGenerator.a("act", object.act);
    }
    if (object.ip != null) {
      jsonGenerator.a("ip", object.ip);
    }
    if (object.domain != null) {
      jsonGenerator.a("domain", object.domain);
    }
    jsonGenerator.a("status", object.status);
    jsonGenerator.a("size", object.responseSize);
    if (object.error != null) {
      jsonGenerator.a("error", object.error);
    }
    if (object.requestType != null) {
      jsonGenerator.a("request_type", object.requestType);
    }
    jsonGenerator.a("connect", object.connectTime);
    jsonGenerator.a("end", object.endTime);
    jsonGenerator.a("begin", object.beginTime);
    jsonGenerator.a("first_get_data", object.firstGetDataTime);
    jsonGenerator.a("first_play", object.firstPlayTime);
    jsonGenerator.a("uid", object.uid);
    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
