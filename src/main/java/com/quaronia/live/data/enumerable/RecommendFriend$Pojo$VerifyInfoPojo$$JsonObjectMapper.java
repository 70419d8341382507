package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for Pojo.VerifyInfoPojo. It is separate from the PojoV2 one because the
 * classes are distinct, though their fields match.
 */
public final class RecommendFriend$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.VerifyInfoPojo> {
  @Override
  public RecommendFriend.Pojo.VerifyInfoPojo parse(w22 jsonParser) throws IOException {
    RecommendFriend.Pojo.VerifyInfoPojo _result = new RecommendFriend.Pojo.VerifyInfoPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object verify_info gives null, which valueOf(Pojo) treats as absent.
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
  public void parseField(RecommendFriend.Pojo.VerifyInfoPojo instance, String fieldName,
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
  public void serialize(RecommendFriend.Pojo.VerifyInfoPojo object, p22 jsonGenerator,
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
