package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.aao;
import unnamed.aaq;
import unnamed.aas;

public final class QAInviteCode$$JsonObjectMapper extends JsonMapper<QAInviteCode> {

  @Override
  public final QAInviteCode parse(aaq jsonParser) throws java.io.IOException {
    QAInviteCode object = new QAInviteCode();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != aas.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Keys other than resurrection_card pass through parseField and are ignored.
    while (jsonParser.a() != aas.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public final void parseField(QAInviteCode object, String fieldName, aaq jsonParser)
      throws java.io.IOException {
    if ("resurrection_card".equals(fieldName)) {
      object.resurrectionCard = jsonParser.m();
    }
  }

  @Override
  public final void serialize(
      QAInviteCode object, aao jsonGenerator, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // The count is always written, including 0. The writeStartAndEnd flag controls only the
    // enclosing object.
    jsonGenerator.a("resurrection_card", object.resurrectionCard);

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
