package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.RealNameVerifyInfo: "status" goes to status and "status_text" goes to statusText.
 */
public final class User$RealNameVerifyInfo$$JsonObjectMapper extends JsonMapper<User.RealNameVerifyInfo> {
  @Override
  public User.RealNameVerifyInfo parse(JsonParser jsonParser) throws IOException {
    User.RealNameVerifyInfo instance = new User.RealNameVerifyInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(User.RealNameVerifyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored, and a duplicate key keeps the last value.
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.G();
    } else if ("status_text".equals(fieldName)) {
      instance.statusText = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(User.RealNameVerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // status is written without a null check, so it always appears; statusText appears only when
    // it is non-null.
    jsonGenerator.C("status", object.status);

    if (object.statusText != null) {
      jsonGenerator.M("status_text", object.statusText);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
