package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class CheckInExchangeData$CheckInExchangeItem$$JsonObjectMapper extends JsonMapper<CheckInExchangeData.CheckInExchangeItem> {
  @Override
  public CheckInExchangeData.CheckInExchangeItem parse(w22 jp) throws IOException {
    // Maps one exchange item. There is no parent mapper, so unlisted keys are ignored.
    CheckInExchangeData.CheckInExchangeItem instance = new CheckInExchangeData.CheckInExchangeItem();
    if (jp.l() == null) {
      jp.M();
    }
    // A non-object element returns null, and the outer list keeps that null.
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(instance, fieldName, jp);
      jp.N();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInExchangeData.CheckInExchangeItem instance, String fieldName, w22 jp) throws IOException {
    if ("conf_id".equals(fieldName)) {
      instance.exchangeId = jp.K(null);
    } else if ("score".equals(fieldName)) {
      instance.integralValue = jp.G();
    } else if ("coin".equals(fieldName)) {
      instance.niceCoinValue = jp.G();
    }
  }

  @Override
  public void serialize(CheckInExchangeData.CheckInExchangeItem object, p22 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    // conf_id is omitted when null.
    String lclocalExchangeId = object.exchangeId;
    if (lclocalExchangeId != null) {
      jgen.M("conf_id", lclocalExchangeId);
    }
    // score and coin are always written, with 0 when unset.
    jgen.C("score", object.integralValue);
    jgen.C("coin", object.niceCoinValue);
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
