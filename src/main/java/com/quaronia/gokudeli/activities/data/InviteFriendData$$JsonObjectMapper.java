/*
 * Maps InviteFriendData, whose only field is the invite_list array, to and from JSON. The
 * InviteListBean mapper that LoganSquare supplies reads and writes each list element, so element
 * fields are handled there. This mapper only manages the array brackets and the outer object.
 */
package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InviteFriendData$$JsonObjectMapper extends JsonMapper<InviteFriendData> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<InviteFriendData.InviteListBean> inviteListBeanMapper = LoganSquare.mapperFor(InviteFriendData.InviteListBean.class);

  @Override
  public InviteFriendData parse(JsonParser jsonParser) throws IOException {
    InviteFriendData instance = new InviteFriendData();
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
  public void serialize(InviteFriendData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<InviteFriendData.InviteListBean> list = object.inviteList;
    if (list != null) {
      jsonGenerator.writeFieldName("invite_list");
      jsonGenerator.writeStartArray();

      // Null elements are left out of the output, so a parsed list [{...}, null] of two entries
      // serializes as an array of one.
      for (InviteFriendData.InviteListBean element : list) {
        if (element != null) {
          inviteListBeanMapper.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void parseField(InviteFriendData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invite_list".equals(fieldName)) {
      // A JSON null or any non-array value sets inviteList to null; an object value here is then
      // skipped by skipChildren in the parse loop.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<InviteFriendData.InviteListBean> collection1 = new java.util.ArrayList<InviteFriendData.InviteListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has already moved to the element's first token, so parse starts there; a
          // null element comes back as null and is still added to the list.
          InviteFriendData.InviteListBean instance1 = inviteListBeanMapper.parse(jsonParser);
          collection1.add(instance1);
        }
        // An empty array [] gives an empty list, not null.
        instance.inviteList = collection1;
      } else {
        instance.inviteList = null;
      }
    } 
  }
}
