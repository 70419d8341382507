package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Every field left null on parse is also omitted on serialize, so a round trip keeps missing keys
 * missing.
 */
public final class LiveLinkInviteAgree$$JsonObjectMapper extends JsonMapper<LiveLinkInviteAgree> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveLinkInviteAgree parse(JsonParser jsonParser) throws IOException {
    LiveLinkInviteAgree instance = new LiveLinkInviteAgree();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than START_OBJECT gives null, not an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLinkInviteAgree instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, since there is no base mapper to delegate to.
    if ("invitee_lid".equals(fieldName)) {
      instance.inviteeLid = jsonParser.K(null);
    } else if ("invitee_uid".equals(fieldName)) {
      instance.inviteeUid = jsonParser.K(null);
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.K(null);
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.K(null);
    } else if ("link_mic_id".equals(fieldName)) {
      instance.linkMicId = jsonParser.K(null);
    } else if ("live_type_info".equals(fieldName)) {
      // live_type_info goes to the LiveTypeInfo mapper, held in a static field resolved once at
      // class load.
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveLinkInviteAgree object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.inviteeLid != null) {
      jsonGenerator.M("invitee_lid", object.inviteeLid);
    }
    if (object.inviteeUid != null) {
      jsonGenerator.M("invitee_uid", object.inviteeUid);
    }
    if (object.inviterLid != null) {
      jsonGenerator.M("inviter_lid", object.inviterLid);
    }
    if (object.inviterUid != null) {
      jsonGenerator.M("inviter_uid", object.inviterUid);
    }
    if (object.linkMicId != null) {
      jsonGenerator.M("link_mic_id", object.linkMicId);
    }
    if (object.liveTypeInfo != null) {
      jsonGenerator.l("live_type_info");
      // Passing true lets the nested mapper write its own braces under live_type_info.
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
