package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkInviteResult$$JsonObjectMapper extends JsonMapper<LivePkInviteResult> {
  @Override
  public LivePkInviteResult parse(JsonParser jsonParser) throws IOException {
    LivePkInviteResult instance = new LivePkInviteResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null, not an empty instance, when the current token is not an object start.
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
  public void parseField(LivePkInviteResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored, since there is no base mapper.
    if ("channel_pk".equals(fieldName)) {
      instance.setChannelPk(jsonParser.K(null));
    } else if ("fail_reason".equals(fieldName)) {
      instance.setFailReason(jsonParser.K(null));
    } else if ("success".equals(fieldName)) {
      instance.setSuccess(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(LivePkInviteResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // All three fields are strings and are written only when non-null. A null field produces no
    // key, and parsing back leaves it null.
    if (object.getChannelPk() != null) {
      jsonGenerator.M("channel_pk", object.getChannelPk());
    }

    if (object.getFailReason() != null) {
      jsonGenerator.M("fail_reason", object.getFailReason());
    }

    if (object.getSuccess() != null) {
      jsonGenerator.M("success", object.getSuccess());
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
