package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

public final class LiveLinkInviteRefuse$$JsonObjectMapper extends JsonMapper<LiveLinkInviteRefuse> {
  @Override
  public LiveLinkInviteRefuse parse(JsonParser jsonParser) throws IOException {
    LiveLinkInviteRefuse instance = new LiveLinkInviteRefuse();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than START_OBJECT gives null rather than an empty instance.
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
  public void parseField(LiveLinkInviteRefuse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than link_mic_id and reason are ignored.
    if ("link_mic_id".equals(fieldName)) {
      instance.linkMicId = jsonParser.K(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveLinkInviteRefuse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.linkMicId != null) {
      jsonGenerator.M("link_mic_id", object.linkMicId);
    }
    if (object.reason != null) {
      jsonGenerator.M("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
