package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for LiveTransaction. It handles only the four annotated fields.
 */
public final class LiveTransaction$$JsonObjectMapper extends JsonMapper<LiveTransaction> {

  @Override
  public LiveTransaction parse(w22 jsonParser) throws IOException {
    LiveTransaction instance = new LiveTransaction();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(LiveTransaction instance, String fieldName, w22 jsonParser) throws IOException {
    // add_time and id are read as long values.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.I();
    } else if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveTransaction object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // add_time and id are always written, so a 0 cannot be told apart from a missing key on
    // read-back.
    jsonGenerator.E("add_time", object.addTime);
    if (object.amount != null) {
      jsonGenerator.M("amount", object.amount);
    }
    jsonGenerator.E("id", object.id);
    if (object.num != null) {
      jsonGenerator.M("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
