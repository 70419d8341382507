/*
 * Converts SuperNewStarInfo to and from JSON as a single now_no1_times count held in a primitive
 * int.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveExtraInfo$SuperNewStarInfo$$JsonObjectMapper extends JsonMapper<LiveExtraInfo.SuperNewStarInfo> {
  @Override
  public final LiveExtraInfo.SuperNewStarInfo parse(JsonParser jsonParser) throws IOException {
    LiveExtraInfo.SuperNewStarInfo instance = new LiveExtraInfo.SuperNewStarInfo();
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
  public final void parseField(LiveExtraInfo.SuperNewStarInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("now_no1_times".equals(fieldName)) {
      // Converts a numeric string such as "3" to 3, and gives 0 for JSON null or a value it cannot
      // convert; a missing key also leaves 0, the int default.
      instance.nowNo1Times = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(LiveExtraInfo.SuperNewStarInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when zero, because an int cannot be null, so the output always contains
    // now_no1_times and an absent key reads back as 0.
    jsonGenerator.writeNumberField("now_no1_times", object.nowNo1Times);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
