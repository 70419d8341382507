package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.VerifyInfo: "verify_des" goes to description, "verify_text" to text and "verify_type"
 * to verifyType.
 */
public final class User$VerifyInfo$$JsonObjectMapper extends JsonMapper<User.VerifyInfo> {
  @Override
  public User.VerifyInfo parse(JsonParser jsonParser) throws IOException {
    User.VerifyInfo instance = new User.VerifyInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not an object yields null.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(User.VerifyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    } else if ("verify_type".equals(fieldName)) {
      instance.verifyType = jsonParser.G();
    }
  }

  @Override
  public void serialize(User.VerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // The two strings are omitted when null. verify_type is always written, so it appears even
    // when it was never set.
    if (object.description != null) {
      jsonGenerator.M("verify_des", object.description);
    }

    if (object.text != null) {
      jsonGenerator.M("verify_text", object.text);
    }

    jsonGenerator.C("verify_type", object.verifyType);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
