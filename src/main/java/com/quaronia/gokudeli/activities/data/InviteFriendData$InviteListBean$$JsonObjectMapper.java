/*
 * Maps one invite_list entry, InviteFriendData.InviteListBean, to and from JSON: invite_time is a
 * string, and user_detail is a nested object handed to the UserDetailBean mapper. parse loops over
 * the entry's fields through parseField. serialize writes only non-null fields and opens and
 * closes the object itself when writeStartAndEnd is true, as the list mapper requests.
 */
package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InviteFriendData$InviteListBean$$JsonObjectMapper extends JsonMapper<InviteFriendData.InviteListBean> {
  private static final JsonMapper<InviteFriendData.InviteListBean.UserDetailBean> USERDETAILBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteFriendData.InviteListBean.UserDetailBean.class);

  @Override
  public InviteFriendData.InviteListBean parse(JsonParser jsonParser) throws IOException {
    InviteFriendData.InviteListBean instance = new InviteFriendData.InviteListBean();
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
  public void serialize(InviteFriendData.InviteListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.inviteTime != null) {
      jsonGenerator.writeStringField("invite_time", object.inviteTime);
    }
    if (object.userDetail != null) {
      jsonGenerator.writeFieldName("user_detail");
      // The nested mapper is told to write its own braces because only the field name has been
      // written here.
      USERDETAILBEAN__JSONOBJECTMAPPER.serialize(object.userDetail, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void parseField(InviteFriendData.InviteListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invite_time".equals(fieldName)) {
      instance.inviteTime = jsonParser.getValueAsString((String) null);
    }else if ("user_detail".equals(fieldName)) {
      // The nested parse ends on the object's closing token, on which the loop's skipChildren does
      // nothing; a non-object value sets userDetail to null.
      instance.userDetail = USERDETAILBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } 
  }
}
