package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ChatPhotoData$SenderInfo$$JsonObjectMapper extends JsonMapper<ChatPhotoData.SenderInfo> {
  @Override
  public ChatPhotoData.SenderInfo parse(w22 jsonParser) throws IOException {
    ChatPhotoData.SenderInfo instance = new ChatPhotoData.SenderInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A "sender_info" value that is not an object leaves the owner's senderInfo null.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData.SenderInfo instance, String fieldName, w22 jsonParser) throws IOException {
    // All three fields are Strings, so any key may be absent. Each stays null when missing.
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.K(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.SenderInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Nothing is written for a null field, so a SenderInfo with all fields null serializes as an
    // empty object.
    if (object.avatar != null) {
      jsonGenerator.M("avatar", object.avatar);
    }
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    if (object.id != null) {
      jsonGenerator.M("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
