/*
 * Maps the group_info object onto ChatPojo: name, avatar, role and groupAnnoucement as strings and
 * id as a long. parse returns null for anything but an object, and otherwise reads keys until the
 * closing brace, skipping unknown ones. serialize writes id every time and the strings only when
 * non-null.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.ChatPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$Pojo$ChatPojo$$JsonObjectMapper extends JsonMapper<ChatPojo> {
  @Override
  public ChatPojo parse(JsonParser jsonParser) throws IOException {
    ChatPojo instance = new ChatPojo();
    // Advancing only when no token is current lets this method serve both a fresh parser and a
    // nested call positioned on the value.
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
  public void parseField(ChatPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is groupAnnoucement while the field is groupAnnouncement; parseField and
    // serialize must keep the same key text or the value will not survive a round trip.
    if ("groupAnnoucement".equals(fieldName)) {
      instance.groupAnnouncement = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // An absent id keeps 0; a null or non-numeric value also reads as 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String groupAnnouncement = object.groupAnnouncement;
    if (groupAnnouncement != null) {
      jsonGenerator.writeStringField("groupAnnoucement", groupAnnouncement);
    }
    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.writeStringField("avatar", avatar);
    }
    // Written every time, so a group parsed without an id is written back with id 0.
    jsonGenerator.writeNumberField("id", object.id);
    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }
    String role = object.role;
    if (role != null) {
      jsonGenerator.writeStringField("role", role);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
