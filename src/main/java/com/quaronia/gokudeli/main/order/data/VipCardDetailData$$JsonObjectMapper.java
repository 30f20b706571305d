/*
 * Converts a JSON object holding a card and a card-number record to and from VipCardDetailData,
 * handing each of its two nested objects to the mapper registered for that class. parse walks the
 * object's keys and passes each value to parseField, which fills at most one field. serialize
 * writes the two fields back, inside braces only when asked to.
 */
package com.quaronia.gokudeli.main.order.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipCardDetailData$$JsonObjectMapper extends JsonMapper<VipCardDetailData> {
  /**
   * Both nested mappers are looked up once, when this class is initialized, and every call shares
   * them.
   */
  private static final JsonMapper<VipCardDetailData.MembershipCardNumBean> membershipCardNumBeanMapper = LoganSquare.mapperFor(VipCardDetailData.MembershipCardNumBean.class);
  private static final JsonMapper<VipCardDetailData.MembershipCardBean> membershipCardBeanMapper = LoganSquare.mapperFor(VipCardDetailData.MembershipCardBean.class);

  @Override
  public VipCardDetailData parse(JsonParser jsonParser) throws IOException {
    VipCardDetailData instance = new VipCardDetailData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar yields null instead of an object; skipChildren steps over an
    // array so the caller's parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField did not read, such as one under an
      // unknown key; after a nested mapper has read its object, the parser sits on END_OBJECT and
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipCardDetailData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("membership_card".equals(fieldName)) {
      instance.membership_card = membershipCardBeanMapper.parse(jsonParser);
    } else if ("membership_card_num".equals(fieldName)) {
      instance.membership_card_num = membershipCardNumBeanMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VipCardDetailData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.membership_card != null) {
      jsonGenerator.writeFieldName("membership_card");
      membershipCardBeanMapper.serialize(object.membership_card, jsonGenerator, true);
    }
    if (object.membership_card_num != null) {
      jsonGenerator.writeFieldName("membership_card_num");
      membershipCardNumBeanMapper.serialize(object.membership_card_num, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
