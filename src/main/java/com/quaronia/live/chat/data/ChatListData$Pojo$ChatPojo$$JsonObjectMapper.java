package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.ChatPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for ChatPojo, the group_info block. fromPojo reads only its name and avatar.
 */
public final class ChatListData$Pojo$ChatPojo$$JsonObjectMapper extends JsonMapper<ChatPojo> {
  @Override
  public ChatPojo parse(JsonParser jsonParser) throws IOException {
    ChatPojo instance = new ChatPojo();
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
  public void parseField(ChatPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // This key must match the @JsonField name and the key written in serialize, or
    // groupAnnouncement stops round-tripping.
    if ("groupAnnoucement".equals(fieldName)) {
      instance.groupAnnouncement = jsonParser.K(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ChatPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String groupAnnouncement = object.groupAnnouncement;
    if (groupAnnouncement != null) {
      jsonGenerator.M("groupAnnoucement", groupAnnouncement);
    }
    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.M("avatar", avatar);
    }
    jsonGenerator.E("id", object.id);
    String name = object.name;
    if (name != null) {
      jsonGenerator.M("name", name);
    }
    String role = object.role;
    if (role != null) {
      jsonGenerator.M("role", role);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
