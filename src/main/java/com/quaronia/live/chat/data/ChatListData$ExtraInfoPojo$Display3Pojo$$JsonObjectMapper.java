package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for Display3Pojo: Display2's four strings plus is_verified, all optional.
 */
public final class ChatListData$ExtraInfoPojo$Display3Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display3Pojo> {
  @Override
  public ExtraInfoPojo.Display3Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display3Pojo instance = new ExtraInfoPojo.Display3Pojo();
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
  public void parseField(ExtraInfoPojo.Display3Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.K(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.K(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display3Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String description = object.description;
    if (description != null) {
      jsonGenerator.M("description", description);
    }
    String isVerified = object.isVerified;
    if (isVerified != null) {
      jsonGenerator.M("is_verified", isVerified);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.M("link", link);
    }
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.M("icon", icon);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.M("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
