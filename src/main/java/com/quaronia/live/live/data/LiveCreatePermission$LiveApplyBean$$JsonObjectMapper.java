package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the status and message strings of live_apply. Both stay null unless their keys are present.
 */
public final class LiveCreatePermission$LiveApplyBean$$JsonObjectMapper extends JsonMapper<LiveCreatePermission.LiveApplyBean> {
  @Override
  public final LiveCreatePermission.LiveApplyBean parse(JsonParser jsonParser) throws IOException {
    LiveCreatePermission.LiveApplyBean instance = new LiveCreatePermission.LiveApplyBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returning null here is what leaves LiveCreatePermission.liveApply null when live_apply is
    // not an object.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveCreatePermission.LiveApplyBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Branch order does not matter. Keys are compared exactly, and a repeated key keeps its last
    // value.
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.a((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(LiveCreatePermission.LiveApplyBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // message is written before status, the reverse of the class field order. Readers that look
    // values up by key are unaffected.
    if (object.message != null) {
      jsonGenerator.a("message", object.message);
    }
    if (object.status != null) {
      jsonGenerator.a("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
