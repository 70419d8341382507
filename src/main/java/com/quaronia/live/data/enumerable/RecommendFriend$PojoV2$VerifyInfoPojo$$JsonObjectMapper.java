/*
 * Converts RecommendFriend.PojoV2.VerifyInfoPojo to and from JSON for PojoV2's verify_info field.
 * parse returns null unless the value is an object; through parseField it then stores verify_des,
 * verify_type and verify_text and ignores other keys. serialize writes the two strings only when
 * they are set and always writes the int.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$PojoV2$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.PojoV2.VerifyInfoPojo> {
  @Override
  public RecommendFriend.PojoV2.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.PojoV2.VerifyInfoPojo _result = new RecommendFriend.PojoV2.VerifyInfoPojo();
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
  public void parseField(RecommendFriend.PojoV2.VerifyInfoPojo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      instance.niceVerifyDes = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // Numeric strings are accepted, e.g. "3" gives 3, and anything that cannot be converted
      // gives 0.
      instance.niceVerifyType = jsonParser.getValueAsInt();
    } else if ("verify_text".equals(fieldName)) {
      instance.niceVerifyTypeText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendFriend.PojoV2.VerifyInfoPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocal0 = object.niceVerifyDes;
    if (lslocal0 != null) {
      jsonGenerator.writeStringField("verify_des", lslocal0);
    }
    // The primitive is always emitted, so an absent verify_type is written as 0.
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
