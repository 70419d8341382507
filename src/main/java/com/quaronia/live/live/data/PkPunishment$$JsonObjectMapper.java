/*
 * Maps PkPunishment to and from JSON through its setters and getters for gift_num, key,
 * remain_time and time; parse walks one object's keys, and serialize writes them in alphabetical
 * order.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkPunishment$$JsonObjectMapper extends JsonMapper<PkPunishment> {
  @Override
  public PkPunishment parse(JsonParser jsonParser) throws IOException {
    PkPunishment instance = new PkPunishment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkPunishment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_num".equals(fieldName)) {
      instance.setGiftNum(jsonParser.getValueAsInt());
    } else if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.getValueAsString(null));
    } else if ("remain_time".equals(fieldName)) {
      instance.setRemainTime(jsonParser.getValueAsInt());
    } else if ("time".equals(fieldName)) {
      // Runs only when the key is present, so a missing time keeps the field's -1, while "time":
      // null sets 0 because getValueAsInt yields 0.
      instance.setTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(PkPunishment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("gift_num", object.getGiftNum());
    // Only key is null-checked; the three ints always appear.
    if (object.getKey() != null) {
      jsonGenerator.writeStringField("key", object.getKey());
    }
    jsonGenerator.writeNumberField("remain_time", object.getRemainTime());
    // A time that was never received is written as -1.
    jsonGenerator.writeNumberField("time", object.getTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
