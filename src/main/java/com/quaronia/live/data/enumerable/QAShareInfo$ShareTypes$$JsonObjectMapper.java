package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.aao;
import unnamed.aaq;
import unnamed.aas;

public final class QAShareInfo$ShareTypes$$JsonObjectMapper
    extends JsonMapper<QAShareInfo.ShareTypes> {

  /**
   * One converter instance is shared by all parses and serializations.
   */
  protected static final QAShareInfo.PageTypeConverter pageTypeConverter =
      new QAShareInfo.PageTypeConverter();

  @Override
  public final QAShareInfo.ShareTypes parse(aaq jsonParser) throws java.io.IOException {
    QAShareInfo.ShareTypes object = new QAShareInfo.ShareTypes();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != aas.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != aas.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public final void parseField(QAShareInfo.ShareTypes object, String fieldName, aaq jsonParser)
      throws java.io.IOException {
    // Page strings other than "card" or "link" give null; other keys are ignored.
    if ("award_page".equals(fieldName)) {
      object.awardPage = pageTypeConverter.parse(jsonParser);
    }
    else if ("income_page".equals(fieldName)) {
      object.incomePage = pageTypeConverter.parse(jsonParser);
    }
    else if ("normal_page".equals(fieldName)) {
      object.normalPage = pageTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(
      QAShareInfo.ShareTypes object, aao jsonGenerator, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // All three page fields are passed to the converter, including null ones.
    pageTypeConverter.serialize(
        object.awardPage, "award_page", true, jsonGenerator);

    pageTypeConverter.serialize(
        object.incomePage, "income_page", true, jsonGenerator);

    pageTypeConverter.serialize(
        object.normalPage, "normal_page", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
