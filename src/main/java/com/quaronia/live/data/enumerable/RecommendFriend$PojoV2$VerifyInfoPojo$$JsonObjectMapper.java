package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for PojoV2.VerifyInfoPojo. It mirrors the Pojo one because the two classes
 * are distinct types with the same fields.
 */
public final class RecommendFriend$PojoV2$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2.VerifyInfoPojo> {
  @Override
  public RecommendFriend.PojoV2.VerifyInfoPojo parse(w22 jsonParser) throws IOException {
    RecommendFriend.PojoV2.VerifyInfoPojo _result = new RecommendFriend.PojoV2.VerifyInfoPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object verify_info gives null, which valueOf(PojoV2) treats as absent.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(_result, fieldName, jsonParser);
      jsonParser.N();
    }
    return _result;
  }

  @Override
  public void parseField(RecommendFriend.PojoV2.VerifyInfoPojo instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.niceVerifyDes = jsonParser.K(null);
    } else if ("verify_type".equals(fieldName)) {
      instance.niceVerifyType = jsonParser.G();
    } else if ("verify_text".equals(fieldName)) {
      instance.niceVerifyTypeText = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.PojoV2.VerifyInfoPojo object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String lslocal0 = object.niceVerifyDes;
    if (lslocal0 != null) {
      jsonGenerator.M("verify_des", lslocal0);
    }
    // verify_type is an int and always written, as 0 when unset. The two strings are skipped when
    // null.
    jsonGenerator.C("verify_type", object.niceVerifyType);
    String lslocal1 = object.niceVerifyTypeText;
    if (lslocal1 != null) {
      jsonGenerator.M("verify_text", lslocal1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
