/*
 * Converts User.VerifyInfo to and from a JSON object with "verify_des", "verify_text" and an
 * integer "verify_type". parse moves to the object and routes each value through parseField.
 * serialize writes the strings only when they are set and writes the type in every case.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$VerifyInfo$$JsonObjectMapper extends JsonMapper<User.VerifyInfo> {
  @Override
  public User.VerifyInfo parse(JsonParser jsonParser) throws IOException {
    User.VerifyInfo instance = new User.VerifyInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything other than an object yields null, and an array is consumed first so the enclosing
      // stream stays in step.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User.VerifyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key differs from the field name: "verify_des" fills description and "verify_text"
    // fills text, so a rename must change both mappings together.
    if ("verify_des".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // Missing numbers, JSON null and non-numeric text all leave verifyType at 0.
      instance.verifyType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(User.VerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("verify_des", object.description);
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("verify_text", object.text);
    }

    // Written unconditionally, so an object read without "verify_type" is written back with 0.
    jsonGenerator.writeNumberField("verify_type", object.verifyType);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
