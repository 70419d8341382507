/*
 * LoganSquare mapper for QAShareInfo.ShareTypes. Each of the three page fields is turned from a
 * string into a PageType and back by a single shared PageTypeConverter, and any other field is
 * ignored.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAShareInfo$ShareTypes$$JsonObjectMapper
    extends JsonMapper<QAShareInfo.ShareTypes> {

  /**
   * One stateless converter instance serves all three fields.
   */
  protected static final QAShareInfo.PageTypeConverter pageTypeConverter =
      new QAShareInfo.PageTypeConverter();

  @Override
  public final QAShareInfo.ShareTypes parse(JsonParser jsonParser) throws java.io.IOException {
    QAShareInfo.ShareTypes object = new QAShareInfo.ShareTypes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(QAShareInfo.ShareTypes object, String fieldName, JsonParser jsonParser)
      throws java.io.IOException {
    if ("award_page".equals(fieldName)) {
      // The converter reads the value as a string; "card" and "link" map to PageType values, and
      // any other string gives null.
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
      QAShareInfo.ShareTypes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The field name is passed with the flag set to true, so the converter writes the name
    // together with the value. Unlike the parent mapper, there is no null check here: every field
    // is handed to the converter.
    pageTypeConverter.serialize(
        object.awardPage, "award_page", true, jsonGenerator);

    pageTypeConverter.serialize(
        object.incomePage, "income_page", true, jsonGenerator);

    pageTypeConverter.serialize(
        object.normalPage, "normal_page", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
