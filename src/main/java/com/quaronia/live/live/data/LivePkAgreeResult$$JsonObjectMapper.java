/*
 * Converts the result of accepting a PK request between JSON and the model. parse requires an
 * object and fills fields through the setters in parseField. serialize writes each non-null field
 * through its getter.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LivePkAgreeResult$$JsonObjectMapper extends JsonMapper<LivePkAgreeResult> {
  @Override
  public LivePkAgreeResult parse(JsonParser jsonParser)
      throws IOException {
    LivePkAgreeResult instance = new LivePkAgreeResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value gives null rather than an empty result.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values and unknown keys are skipped before the next field name is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkAgreeResult instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("fail_reason".equals(fieldName)) {
      instance.setFailReason(jsonParser.getValueAsString(null));
    } else if ("success".equals(fieldName)) {
      // success is kept as text. A JSON boolean true becomes the string "true", and JSON null
      // gives null.
      instance.setSuccess(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LivePkAgreeResult object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a result that only succeeded has no fail_reason key.
    if (object.getFailReason() != null) {
      jsonGenerator.writeStringField("fail_reason", object.getFailReason());
    }
    if (object.getSuccess() != null) {
      jsonGenerator.writeStringField("success", object.getSuccess());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
