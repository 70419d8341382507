/*
 * LoganSquare mapper for QAInviteCode. parse walks the JSON object one field at a time and hands
 * each value to parseField, which keeps only resurrection_card. serialize writes that single
 * number.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAInviteCode$$JsonObjectMapper extends JsonMapper<QAInviteCode> {

  @Override
  public final QAInviteCode parse(JsonParser jsonParser) throws java.io.IOException {
    QAInviteCode object = new QAInviteCode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object is skipped and gives null rather than an empty object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After parseField, skipChildren steps over any nested object or array of an unknown field
      // so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(QAInviteCode object, String fieldName, JsonParser jsonParser)
      throws java.io.IOException {
    if ("resurrection_card".equals(fieldName)) {
      object.resurrectionCard = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(
      QAInviteCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The field is always written, with 0 when it was never set.
    jsonGenerator.writeNumberField("resurrection_card", object.resurrectionCard);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
