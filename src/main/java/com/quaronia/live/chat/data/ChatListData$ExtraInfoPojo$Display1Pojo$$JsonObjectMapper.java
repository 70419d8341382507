package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for Display1Pojo: three optional string fields.
 */
public final class ChatListData$ExtraInfoPojo$Display1Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display1Pojo> {
  @Override
  public ExtraInfoPojo.Display1Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display1Pojo instance = new ExtraInfoPojo.Display1Pojo();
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
  public void parseField(ExtraInfoPojo.Display1Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only description, link and pic_url are recognised. Other keys leave the instance unchanged.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.K(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display1Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String description = object.description;
    if (description != null) {
      jsonGenerator.M("description", description);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.M("link", link);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.M("pic_url", picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
