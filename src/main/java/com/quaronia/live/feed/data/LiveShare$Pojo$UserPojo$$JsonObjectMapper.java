/*
 * Maps LiveShare.Pojo.UserPojo to and from JSON with the keys uid, name and avatar. parse accepts
 * only a JSON object, fills known keys through parseField and skips every other value. serialize
 * always writes uid, and writes name and avatar only when they are non-null.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveShare$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<LiveShare.Pojo.UserPojo> {
  @Override
  public LiveShare.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    LiveShare.Pojo.UserPojo instance = new LiveShare.Pojo.UserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, including JSON null, yields null, and LiveShare's mapper stores that
      // null as the user.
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
  public void parseField(LiveShare.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("uid".equals(fieldName)) {
      // A missing or unconvertible uid stays 0.
      instance.uid = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or an object, and turns other scalars,
      // such as numbers, into text.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveShare.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // uid is written even when it is 0.
    jsonGenerator.writeNumberField("uid", object.uid);
    // Omitting null strings means a round trip keeps them null instead of becoming empty text.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
