package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$PasterInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.PasterInfoPojo> {
  @Override
  public Notice.PasterInfoPojo parse(w22 jsonParser) throws IOException {
    Notice.PasterInfoPojo instance = new Notice.PasterInfoPojo();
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
  public void parseField(Notice.PasterInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    // Only picUrl is read; other keys are ignored.
    if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Notice.PasterInfoPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null picUrl is left out rather than written as null.
    String value1 = instance.picUrl;
    if (value1 != null) {
      jsonGenerator.M("picUrl", value1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
