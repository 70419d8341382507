package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for ApplyInfo. Keys other than honest_amount and license are passed to parseField and
 * ignored there.
 */
public final class ApplyInfo$$JsonObjectMapper extends JsonMapper<ApplyInfo> {

  @Override
  public ApplyInfo parse(w22 jsonParser) throws IOException {
    ApplyInfo instance = new ApplyInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value other than a JSON object yields null, not an empty ApplyInfo.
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
  public void parseField(ApplyInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("honest_amount".equals(fieldName)) {
      instance.honestAmount = jsonParser.G();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ApplyInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // honest_amount is always written, so a missing amount reads back as 0. license is left out
    // when null.
    jsonGenerator.C("honest_amount", object.honestAmount);
    if (object.license != null) {
      jsonGenerator.M("license", object.license);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
