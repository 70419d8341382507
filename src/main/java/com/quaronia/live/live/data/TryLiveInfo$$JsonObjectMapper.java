/*
 * Converts TryLiveInfo to and from JSON for the LoganSquare library, using Jackson's streaming
 * parser and generator. parse walks one JSON object and passes each key to parseField. parseField
 * copies the four known keys into the instance and ignores every other key. serialize writes the
 * same four keys back out.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TryLiveInfo$$JsonObjectMapper extends JsonMapper<TryLiveInfo> {
  @Override
  public final TryLiveInfo parse(JsonParser jsonParser) throws IOException {
    TryLiveInfo instance = new TryLiveInfo();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a JSON null, is skipped whole and gives
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren steps over any nested object or array value, so an unknown
      // key holding a structure does not throw the loop off its position.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(TryLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("all_minutes".equals(fieldName)) {
      instance.allMinutes = jsonParser.getValueAsInt();
    } else if ("in_try_live_time".equals(fieldName)) {
      // Non-string scalars are turned into text; a JSON null gives the null default.
      instance.inTryLiveTime = jsonParser.getValueAsString((String) null);
    } else if ("now_num".equals(fieldName)) {
      instance.nowNum = jsonParser.getValueAsInt();
    } else if ("totle_num".equals(fieldName)) {
      instance.totalNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(TryLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("all_minutes", object.allMinutes);
    // inTryLiveTime is written only when non-null, so parsing the output leaves it null again,
    // while the three ints are always written, zero included.
    if (object.inTryLiveTime != null) {
      jsonGenerator.writeStringField("in_try_live_time", object.inTryLiveTime);
    }
    jsonGenerator.writeNumberField("now_num", object.nowNum);
    jsonGenerator.writeNumberField("totle_num", object.totalNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
