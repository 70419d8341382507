/*
 * Maps LiveLinkInviteAgree to and from JSON with LoganSquare over Jackson streaming. parse
 * requires an object, iterates over its fields and routes each one through parseField. parseField
 * stores the five string ids and hands live_type_info to the LiveTypeInfo mapper, dropping any
 * other key. serialize writes back only the non-null fields and nests the type info as its own
 * object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkInviteAgree$$JsonObjectMapper extends JsonMapper<LiveLinkInviteAgree> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveLinkInviteAgree parse(JsonParser jsonParser) throws IOException {
    LiveLinkInviteAgree instance = new LiveLinkInviteAgree();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value other than an object gives null, and skipChildren moves past an array so the caller
    // can go on reading.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLinkInviteAgree instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invitee_lid".equals(fieldName)) {
      // Strings are read with a null default, so a JSON null or a nested structure stores null.
      instance.inviteeLid = jsonParser.getValueAsString(null);
    } else if ("invitee_uid".equals(fieldName)) {
      instance.inviteeUid = jsonParser.getValueAsString(null);
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.getValueAsString(null);
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.getValueAsString(null);
    } else if ("link_mic_id".equals(fieldName)) {
      instance.linkMicId = jsonParser.getValueAsString(null);
    } else if ("live_type_info".equals(fieldName)) {
      // Returns null when the value is not an object; otherwise the nested mapper reads up to its
      // closing brace.
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveLinkInviteAgree object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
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
    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      // Passing true makes the nested mapper open and close its own object after the field name.
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
