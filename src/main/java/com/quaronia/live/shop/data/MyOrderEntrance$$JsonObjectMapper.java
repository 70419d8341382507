package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for MyOrderEntrance. Keys other than title and url are ignored.
 */
public final class MyOrderEntrance$$JsonObjectMapper extends JsonMapper<MyOrderEntrance> {

  @Override
  public MyOrderEntrance parse(w22 jsonParser) throws IOException {
    MyOrderEntrance instance = new MyOrderEntrance();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value other than a JSON object yields null, not an empty entry.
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
  public void parseField(MyOrderEntrance instance, String fieldName, w22 jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(MyOrderEntrance object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so they read back as null.
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
