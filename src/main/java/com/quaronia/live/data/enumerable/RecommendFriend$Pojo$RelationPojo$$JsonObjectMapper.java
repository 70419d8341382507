package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for Pojo.RelationPojo. Only color and text are read, and other keys are
 * ignored.
 */
public final class RecommendFriend$Pojo$RelationPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.RelationPojo> {
  @Override
  public RecommendFriend.Pojo.RelationPojo parse(w22 jsonParser) throws IOException {
    RecommendFriend.Pojo.RelationPojo _result = new RecommendFriend.Pojo.RelationPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input gives null, so a relation list can hold null entries.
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
  public void parseField(RecommendFriend.Pojo.RelationPojo instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.RelationPojo object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null color or text is left out of the output.
    String lslocal0 = object.color;
    if (lslocal0 != null) {
      jsonGenerator.M("color", lslocal0);
    }
    String lslocal1 = object.text;
    if (lslocal1 != null) {
      jsonGenerator.M("text", lslocal1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
