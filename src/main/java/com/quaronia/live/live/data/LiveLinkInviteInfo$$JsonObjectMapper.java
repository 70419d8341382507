/*
 * Converts LiveLinkInviteInfo to and from JSON with LoganSquare over Jackson streaming. parse
 * loops over the object's fields and sends each one to parseField. parseField fills this class's
 * own string, int and nested user fields, including code and msg, and passes any other key to the
 * base response mapper. serialize writes these fields, then has the base mapper add its fields to
 * the same open object. liveLinkType has no JSON key and is neither read nor written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkInviteInfo$$JsonObjectMapper extends JsonMapper<LiveLinkInviteInfo> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<LiveLinkUser> COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveLinkUser.class);

  @Override
  public LiveLinkInviteInfo parse(JsonParser jsonParser) throws IOException {
    LiveLinkInviteInfo instance = new LiveLinkInviteInfo();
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
  public void parseField(LiveLinkInviteInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // code and msg are matched before the base fallback, so these keys always land on this class's
    // own fields.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("invitee_lid".equals(fieldName)) {
      instance.inviteeLid = jsonParser.getValueAsString(null);
    } else if ("invitee_uid".equals(fieldName)) {
      instance.inviteeUid = jsonParser.getValueAsString(null);
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.getValueAsString(null);
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.getValueAsString(null);
    } else if ("link_mic_id".equals(fieldName)) {
      instance.linkMicId = jsonParser.getValueAsString(null);
    } else if ("mic_type".equals(fieldName)) {
      instance.micType = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // A non-object user_info value, such as null, gives a null user.
      instance.userInfo = COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("expire_second".equals(fieldName)) {
      // Overwrites the default of 60 only when the key is present; a value that cannot be read as
      // an int becomes 0, not 60.
      instance.expireSecond = jsonParser.getValueAsInt();
    } else {
      // Keys this class does not name go to the base mapper's parseField, which decides what to do
      // with them.
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveLinkInviteInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is an int and is always written, even when it is 0.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.inviteeLid != null) {
      jsonGenerator.writeStringField("invitee_lid", object.inviteeLid);
    }
    if (object.inviteeUid != null) {
      jsonGenerator.writeStringField("invitee_uid", object.inviteeUid);
    }
    if (object.inviterLid != null) {
      jsonGenerator.writeStringField("inviter_lid", object.inviterLid);
    }
    if (object.inviterUid != null) {
      jsonGenerator.writeStringField("inviter_uid", object.inviterUid);
    }
    if (object.linkMicId != null) {
      jsonGenerator.writeStringField("link_mic_id", object.linkMicId);
    }
    if (object.micType != null) {
      jsonGenerator.writeStringField("mic_type", object.micType);
    }
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_LIVE_LIVE_DATA_LIVELINKUSER__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    // Always written, so an instance parsed without the key emits its default of 60.
    jsonGenerator.writeNumberField("expire_second", object.expireSecond);
    // With false, the base mapper appends its fields inside this object rather than opening a new
    // one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
