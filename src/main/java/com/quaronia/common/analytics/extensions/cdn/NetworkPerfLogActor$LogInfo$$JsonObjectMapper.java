/*
 * JsonMapper for NetworkPerfLogActor.LogInfo that maps its annotated fields to JSON names. Several
 * names differ from the Java fields, such as "size" for responseSize and "begin" for beginTime.
 * key, tag, enabled and finished are neither read nor written. serialize always writes the number
 * and boolean fields, and writes string fields only when they are non-null.
 */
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
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null after skipping its content.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown names are ignored, and any nested object or array under a field is skipped before
      // the next name is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetworkPerfLogActor.LogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act".equals(fieldName)) {
      // A JSON null gives null, and a number is kept as its text.
      instance.act = jsonParser.getValueAsString((String) null);
    } else if ("ip".equals(fieldName)) {
      instance.ip = jsonParser.getValueAsString((String) null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      // A numeric string converts, so "404" gives 404. Values that cannot convert, such as null,
      // give 0.
      instance.status = jsonParser.getValueAsInt();
    } else if ("size".equals(fieldName)) {
      // "size" fills responseSize.
      instance.responseSize = jsonParser.getValueAsLong();
    } else if ("error".equals(fieldName)) {
      instance.error = jsonParser.getValueAsString((String) null);
    } else if ("request_type".equals(fieldName)) {
      instance.requestType = jsonParser.getValueAsString((String) null);
    } else if ("connect".equals(fieldName)) {
      instance.connectTime = jsonParser.getValueAsLong();
    } else if ("end".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("begin".equals(fieldName)) {
      instance.beginTime = jsonParser.getValueAsLong();
    } else if ("first_get_data".equals(fieldName)) {
      instance.firstGetDataTime = jsonParser.getValueAsLong();
    } else if ("first_play".equals(fieldName)) {
      instance.firstPlayTime = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    } else if ("path".equals(fieldName)) {
      instance.path = jsonParser.getValueAsString((String) null);
    } else if ("success".equals(fieldName)) {
      // Values that cannot convert to a boolean, such as null, give false.
      instance.success = jsonParser.getValueAsBoolean();
    } else if ("dns_type".equals(fieldName)) {
      instance.dnsType = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(NetworkPerfLogActor.LogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted. On parsing, the field then keeps the LogInfo default, so an
    // omitted "error" comes back as "".
    if (object.act != null) {
      jsonGenerator.writeStringField("act", object.act);
    }
    if (object.ip != null) {
      jsonGenerator.writeStringField("ip", object.ip);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    // Primitive fields are always written, so a zero status still appears as "status":0.
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("size", object.responseSize);
    if (object.error != null) {
      jsonGenerator.writeStringField("error", object.error);
    }
    if (object.requestType != null) {
      jsonGenerator.writeStringField("request_type", object.requestType);
    }
    jsonGenerator.writeNumberField("connect", object.connectTime);
    jsonGenerator.writeNumberField("end", object.endTime);
    jsonGenerator.writeNumberField("begin", object.beginTime);
    jsonGenerator.writeNumberField("first_get_data", object.firstGetDataTime);
    jsonGenerator.writeNumberField("first_play", object.firstPlayTime);
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.path != null) {
      jsonGenerator.writeStringField("path", object.path);
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (object.dnsType != null) {
      jsonGenerator.writeStringField("dns_type", object.dnsType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
