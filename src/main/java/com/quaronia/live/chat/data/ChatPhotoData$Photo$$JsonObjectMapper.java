package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ChatPhotoData$Photo$$JsonObjectMapper extends JsonMapper<ChatPhotoData.Photo> {
  @Override
  public ChatPhotoData.Photo parse(w22 jsonParser) throws IOException {
    ChatPhotoData.Photo instance = new ChatPhotoData.Photo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A "photo" value that is not an object leaves ChatPhotoData.photo null.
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
  public void parseField(ChatPhotoData.Photo instance, String fieldName, w22 jsonParser) throws IOException {
    // A missing id stays 0 and is still written as 0 on output.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.K(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.Photo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.E("id", object.id);
    // pic and pic_url are optional on output and are omitted when null.
    if (object.pic != null) {
      jsonGenerator.M("pic", object.pic);
    }
    if (object.picUrl != null) {
      jsonGenerator.M("pic_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
