package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$TextItemPojo$$JsonObjectMapper extends JsonMapper<Notice.TextItemPojo> {
  @Override
  public Notice.TextItemPojo parse(w22 jsonParser) throws IOException {
    Notice.TextItemPojo instance = new Notice.TextItemPojo();
    // Returns null when the value is not an object; the relationship list still keeps that null.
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
  public void parseField(Notice.TextItemPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("android_color".equals(fieldName)) {
      instance.androidColor = jsonParser.K(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.K(null);
    } else if ("sid".equals(fieldName)) {
      // A missing sid leaves 0, and that 0 is copied to Relationship.sid.
      instance.sid = jsonParser.I();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Notice.TextItemPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String value1 = instance.androidColor;
    if (value1 != null) {
      jsonGenerator.M("android_color", value1);
    }
    String value2 = instance.color;
    if (value2 != null) {
      jsonGenerator.M("color", value2);
    }

    // sid is always written, 0 included; null string fields are left out.
    long value3 = instance.sid;
    jsonGenerator.E("sid",value3);
    String value4 = instance.text;
    if (value4 != null) {
      jsonGenerator.M("text", value4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
