package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for Display2Pojo: four optional string fields.
 */
public final class ChatListData$ExtraInfoPojo$Display2Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display2Pojo> {
  @Override
  public ExtraInfoPojo.Display2Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display2Pojo instance = new ExtraInfoPojo.Display2Pojo();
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
  public void parseField(ExtraInfoPojo.Display2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only description, link, icon and title are recognised. Keys are case-sensitive, and others
    // leave the instance unchanged.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.K(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
