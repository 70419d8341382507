/*
 * Reads and writes ChatPhotoData.SenderInfo, which both ChatPhotoData and Tag use for their
 * sender_info key. parse walks one object and passes each value to parseField. serialize writes
 * avatar, name and id only when each is non-null, so an instance with all three null serializes as
 * {}.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ChatPhotoData$SenderInfo$$JsonObjectMapper extends JsonMapper<ChatPhotoData.SenderInfo> {
  @Override
  public ChatPhotoData.SenderInfo parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData.SenderInfo instance = new ChatPhotoData.SenderInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null, which leaves senderInfo null in the enclosing object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested values under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData.SenderInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is read as text even though the enclosing objects keep sender as a long, so a numeric
      // id such as 7 becomes "7".
      instance.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.SenderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
