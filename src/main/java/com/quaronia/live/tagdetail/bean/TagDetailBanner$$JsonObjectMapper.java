package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class TagDetailBanner$$JsonObjectMapper extends JsonMapper<TagDetailBanner> {
  @Override
  public TagDetailBanner parse(w22 jsonParser) throws IOException {
    TagDetailBanner instance = new TagDetailBanner();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that isn't a JSON object, such as null, yields a null banner rather than an empty
    // one.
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
  public void parseField(TagDetailBanner instance, String fieldName, w22 jsonParser) throws IOException {
    // Only click_url and pic_url are read; other keys are ignored.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.K(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(TagDetailBanner object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null URLs are left out rather than written as JSON null.
    if (object.clickUrl != null) {
      jsonGenerator.M("click_url", object.clickUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.M("pic_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
