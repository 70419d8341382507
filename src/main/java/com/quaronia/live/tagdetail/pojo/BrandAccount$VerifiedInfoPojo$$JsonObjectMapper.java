/*
 * Converts BrandAccount.VerifiedInfoPojo to and from JSON. parse reads a single object and passes
 * each key to parseField, which sets verify_des and verify_text as Strings and verify_type as an
 * int. Other keys are skipped. serialize writes the Strings only when non-null and always writes
 * verify_type.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandAccount$VerifiedInfoPojo$$JsonObjectMapper extends JsonMapper<BrandAccount.VerifiedInfoPojo> {
  @Override
  public BrandAccount.VerifiedInfoPojo parse(JsonParser jsonParser) throws IOException {
    BrandAccount.VerifiedInfoPojo instance = new BrandAccount.VerifiedInfoPojo();
    // A parser that has not started yet is moved to its first token; nested calls already sit on
    // the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object gives null, so BrandAccount.verifyInfo can be null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name and then moves to its value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unhandled key so the loop's next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccount.VerifiedInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.verifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // Jackson gives 0 for JSON null or non-numeric text, the same value an absent key leaves.
      instance.verifyType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BrandAccount.VerifiedInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null Strings are omitted, so they round-trip as null.
    String lslocal_verifyDes = object.verifyDes;
    if (lslocal_verifyDes != null) {
      jsonGenerator.writeStringField("verify_des", lslocal_verifyDes);
    }

    String lslocal_verifyText = object.verifyText;
    if (lslocal_verifyText != null) {
      jsonGenerator.writeStringField("verify_text", lslocal_verifyText);
    }

    // Always written because verifyType is an int; an input without it serializes as
    // "verify_type":0.
    jsonGenerator.writeNumberField("verify_type", object.verifyType);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
