package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LivePkAgreeResult$$JsonObjectMapper extends JsonMapper<LivePkAgreeResult> {
  @Override
  public LivePkAgreeResult parse(w22 jsonParser)
      throws IOException {
    LivePkAgreeResult instance = new LivePkAgreeResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null, so callers must check before reading success or failReason.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Unknown keys are ignored, leaving both fields null.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkAgreeResult instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("fail_reason".equals(fieldName)) {
      instance.setFailReason(jsonParser.K(null));
    } else if ("success".equals(fieldName)) {
      instance.setSuccess(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(LivePkAgreeResult object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are omitted from the output rather than written as null.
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
