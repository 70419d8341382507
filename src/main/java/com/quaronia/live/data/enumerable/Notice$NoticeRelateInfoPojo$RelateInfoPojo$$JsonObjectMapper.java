package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$NoticeRelateInfoPojo$RelateInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeRelateInfoPojo.RelateInfoPojo> {
  @Override
  public Notice.NoticeRelateInfoPojo.RelateInfoPojo parse(w22 jsonParser) throws IOException {
    Notice.NoticeRelateInfoPojo.RelateInfoPojo instance = new Notice.NoticeRelateInfoPojo.RelateInfoPojo();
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
  public void parseField(Notice.NoticeRelateInfoPojo.RelateInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    // Only display and text are read; other keys are ignored. An absent display makes the text
    // part of the body in Notice.valueOf.
    if ("display".equals(fieldName)) {
      instance.display = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Notice.NoticeRelateInfoPojo.RelateInfoPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so an absent display stays absent after a round trip.
    String value1 = instance.display;
    if (value1 != null) {
      jsonGenerator.M("display", value1);
    }
    String value2 = instance.text;
    if (value2 != null) {
      jsonGenerator.M("text", value2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
