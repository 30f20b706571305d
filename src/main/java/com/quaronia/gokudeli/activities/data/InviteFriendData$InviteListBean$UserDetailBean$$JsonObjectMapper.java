/*
 * Maps the user_detail object, InviteFriendData.InviteListBean.UserDetailBean, to and from JSON
 * with two string fields, nick_name and avatar_url. parse and parseField fill whichever of them
 * appear and skip other names. serialize writes avatar_url before nick_name and leaves out nulls.
 */
package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InviteFriendData$InviteListBean$UserDetailBean$$JsonObjectMapper extends JsonMapper<InviteFriendData.InviteListBean.UserDetailBean> {
  @Override
  public InviteFriendData.InviteListBean.UserDetailBean parse(JsonParser jsonParser) throws IOException {
    InviteFriendData.InviteListBean.UserDetailBean instance = new InviteFriendData.InviteListBean.UserDetailBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // When called on a user_detail value that is null or not an object, this skips it and
      // returns null, which InviteListBean stores as its userDetail.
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
  public void serialize(InviteFriendData.InviteListBean.UserDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.avatarUrl != null) {
      jsonGenerator.writeStringField("avatar_url", object.avatarUrl);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nick_name", object.nickName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void parseField(InviteFriendData.InviteListBean.UserDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_url".equals(fieldName)) {
      // getValueAsString falls back to null where the value has no string form, such as JSON null
      // or an object; a number is read as its text.
      instance.avatarUrl = jsonParser.getValueAsString((String) null);
    }else if ("nick_name".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString((String) null);
    } 
  }
}
