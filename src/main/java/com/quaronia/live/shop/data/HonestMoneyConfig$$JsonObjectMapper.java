package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for HonestMoneyConfig. Keys other than amount and status are ignored.
 */
public final class HonestMoneyConfig$$JsonObjectMapper extends JsonMapper<HonestMoneyConfig> {

  @Override
  public HonestMoneyConfig parse(w22 jsonParser) throws IOException {
    HonestMoneyConfig instance = new HonestMoneyConfig();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value other than a JSON object yields null, not an empty config.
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
  public void parseField(HonestMoneyConfig instance, String fieldName, w22 jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.K(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(HonestMoneyConfig object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so they read back as null.
    if (object.amount != null) {
      jsonGenerator.M("amount", object.amount);
    }
    if (object.status != null) {
      jsonGenerator.M("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
