package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LocationItem$$JsonObjectMapper extends JsonMapper<LocationItem> {
  @Override
  public LocationItem parse(w22 jsonParser) throws IOException {
    LocationItem instance = new LocationItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than a JSON object gives null, so list parsers can collect null entries.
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
  public void parseField(LocationItem instance, String fieldName, w22 jsonParser) throws IOException {
    // Unknown keys are ignored, and a repeated key keeps its last value.
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.K(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LocationItem object, p22 jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out instead of being written as JSON null.
    if (object.key != null) {
      jsonGenerator.M("key", object.key);
    }
    if (object.value != null) {
      jsonGenerator.M("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
