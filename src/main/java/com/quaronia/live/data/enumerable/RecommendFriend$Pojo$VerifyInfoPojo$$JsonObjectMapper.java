/*
 * Converts RecommendFriend.Pojo.VerifyInfoPojo to and from JSON for the Pojo mapper's verify_info
 * field. parse returns null unless the current value is an object. It then assigns verify_des,
 * verify_type and verify_text through parseField and ignores other keys. serialize writes them
 * back and omits the strings that are null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.VerifyInfoPojo> {
  @Override
  public RecommendFriend.Pojo.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.Pojo.VerifyInfoPojo _result = new RecommendFriend.Pojo.VerifyInfoPojo();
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
      parseField(_result, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _result;
  }

  @Override
  public void parseField(RecommendFriend.Pojo.VerifyInfoPojo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.niceVerifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // getValueAsInt accepts a numeric string, so "verify_type":"2" gives 2, and falls back to 0
      // for anything it cannot convert.
      instance.niceVerifyType = jsonParser.getValueAsInt();
    } else if ("verify_text".equals(fieldName)) {
      instance.niceVerifyTypeText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.VerifyInfoPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocal0 = object.niceVerifyDes;
    if (lslocal0 != null) {
      jsonGenerator.writeStringField("verify_des", lslocal0);
    }
    // verify_type is always written, so a missing value comes back out as 0.
    jsonGenerator.writeNumberField("verify_type", object.niceVerifyType);
    String lslocal1 = object.niceVerifyTypeText;
    if (lslocal1 != null) {
      jsonGenerator.writeStringField("verify_text", lslocal1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
