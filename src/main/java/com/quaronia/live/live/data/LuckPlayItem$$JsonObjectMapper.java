package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckPlayItem$$JsonObjectMapper extends JsonMapper<LuckPlayItem> {
  @Override
  public LuckPlayItem parse(w22 jsonParser) throws IOException {
    LuckPlayItem instance = new com.quaronia.live.live.data.LuckPlayItem();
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
  public void parseField(LuckPlayItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.G());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.K(null));
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.K(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.G());
    } else if ("special".equals(fieldName)) {
      instance.setSpecial(jsonParser.G());
    }
  }

  @Override
  public void serialize(LuckPlayItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.C("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.M("name", object.getName());
    }
    if (object.getPicUrl() != null) {
      jsonGenerator.M("pic_url", object.getPicUrl());
    }
    jsonGenerator.C("price", object.getPrice());
    jsonGenerator.C("special", object.getSpecial());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
