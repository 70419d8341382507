package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkPunishment$$JsonObjectMapper extends JsonMapper<PkPunishment> {
  @Override
  public PkPunishment parse(w22 jsonParser) throws IOException {
    PkPunishment instance = new PkPunishment();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input, such as JSON null, returns null instead of an instance.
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
  public void parseField(PkPunishment instance, String fieldName, w22 jsonParser) throws IOException {
    // A key that matches none of these branches is ignored.
    if ("gift_num".equals(fieldName)) {
      instance.setGiftNum(jsonParser.G());
    } else if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.K(null));
    } else if ("remain_time".equals(fieldName)) {
      instance.setRemainTime(jsonParser.G());
    } else if ("time".equals(fieldName)) {
      // Only an explicit time key replaces the -1 set when the instance is created.
      instance.setTime(jsonParser.G());
    }
  }

  @Override
  public void serialize(PkPunishment object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.C("gift_num", object.getGiftNum());
    if (object.getKey() != null) {
      jsonGenerator.M("key", object.getKey());
    }
    jsonGenerator.C("remain_time", object.getRemainTime());
    // time is always written, including -1, so an absent server value round-trips as -1 rather
    // than being dropped.
    jsonGenerator.C("time", object.getTime());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
