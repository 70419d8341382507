package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckPlayData$Rule$$JsonObjectMapper extends JsonMapper<LuckPlayData.Rule> {
  @Override
  public LuckPlayData.Rule parse(w22 jsonParser) throws IOException {
    LuckPlayData.Rule instance = new com.quaronia.live.live.data.LuckPlayData.Rule();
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
  public void parseField(LuckPlayData.Rule instance, String fieldName, w22 jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      instance.cnText = jsonParser.K(null);
    } else if ("kk".equals(fieldName)) {
      instance.kkText = jsonParser.K(null);
    } else if ("ug".equals(fieldName)) {
      instance.ugText = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LuckPlayData.Rule object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.cnText != null) {
      jsonGenerator.M("cn", object.cnText);
    }
    if (object.kkText != null) {
      jsonGenerator.M("kk", object.kkText);
    }
    if (object.ugText != null) {
      jsonGenerator.M("ug", object.ugText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
