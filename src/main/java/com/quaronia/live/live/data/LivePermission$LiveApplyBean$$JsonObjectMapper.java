package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LivePermission$LiveApplyBean$$JsonObjectMapper extends JsonMapper<LivePermission.LiveApplyBean> {
  @Override
  public LivePermission.LiveApplyBean parse(w22 jsonParser)
      throws IOException {
    LivePermission.LiveApplyBean instance = new LivePermission.LiveApplyBean();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null, and the outer mapper stores that null as liveApply.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LivePermission.LiveApplyBean instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.K(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LivePermission.LiveApplyBean object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.message != null) {
      jsonGenerator.M("message", object.message);
    }
    // Status is read through getStatus(), not the field, so the getter decides what is written. A
    // null status is omitted.
    if (object.getStatus() != null) {
      jsonGenerator.M("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
