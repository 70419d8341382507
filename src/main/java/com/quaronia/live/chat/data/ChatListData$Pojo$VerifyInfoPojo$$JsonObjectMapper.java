package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.VerifyInfoPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for VerifyInfoPojo, the verify_info block. fromPojo reads only verify_type
 * from it.
 */
public final class ChatListData$Pojo$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<VerifyInfoPojo> {
  @Override
  public VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    VerifyInfoPojo instance = new VerifyInfoPojo();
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
  public void parseField(VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key verify_des fills verifyDesc. The key and field names differ, so both places must
    // change together.
    if ("verify_des".equals(fieldName)) {
      instance.verifyDesc = jsonParser.K(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.verifyText = jsonParser.K(null);
    } else if ("verify_type".equals(fieldName)) {
      instance.verifyType = jsonParser.G();
    } else if ("verify_uid".equals(fieldName)) {
      instance.verifyUid = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(VerifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String verifyDesc = object.verifyDesc;
    if (verifyDesc != null) {
      jsonGenerator.M("verify_des", verifyDesc);
    }
    String verifyText = object.verifyText;
    if (verifyText != null) {
      jsonGenerator.M("verify_text", verifyText);
    }
    jsonGenerator.C("verify_type", object.verifyType);
    String verifyUid = object.verifyUid;
    if (verifyUid != null) {
      jsonGenerator.M("verify_uid", verifyUid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
