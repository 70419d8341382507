/*
 * Maps the verify_info object onto VerifyInfoPojo, reading verify_des, verify_text and verify_uid
 * as strings and verify_type as an int. ChatListData.fromPojo checks verifyType for the value 10
 * to adjust the friend's is_verified text. Parsing and writing follow the same pattern as the
 * sibling mappers: non-object input gives null, and null strings are omitted on output.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.VerifyInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<VerifyInfoPojo> {
  @Override
  public VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    VerifyInfoPojo instance = new VerifyInfoPojo();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key is verify_des while the field is verifyDesc; serialize uses the same key, so the
    // value survives a round trip.
    if ("verify_des".equals(fieldName)) {
      instance.verifyDesc = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      // getValueAsInt yields 0 for a null or non-numeric value; only 10 changes fromPojo's output,
      // so 0 behaves like any other type that is not 10.
      instance.verifyType = jsonParser.getValueAsInt();
    } else if ("verify_uid".equals(fieldName)) {
      instance.verifyUid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String verifyDesc = object.verifyDesc;
    if (verifyDesc != null) {
      jsonGenerator.writeStringField("verify_des", verifyDesc);
    }
    String verifyText = object.verifyText;
    if (verifyText != null) {
      jsonGenerator.writeStringField("verify_text", verifyText);
    }
    jsonGenerator.writeNumberField("verify_type", object.verifyType);
    String verifyUid = object.verifyUid;
    if (verifyUid != null) {
      jsonGenerator.writeStringField("verify_uid", verifyUid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
