package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for CompanyItem. Keys other than name and value are ignored.
 */
public final class CompanyItem$$JsonObjectMapper extends JsonMapper<CompanyItem> {

  @Override
  public CompanyItem parse(w22 jsonParser) throws IOException {
    CompanyItem instance = new CompanyItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value, such as a bare string inside a list, yields null here.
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
  public void parseField(CompanyItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(CompanyItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so they read back as null.
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    if (object.value != null) {
      jsonGenerator.M("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
