/*
 * Maps LiveTryTask to and from JSON: two strings, a boolean and two ints. parseField coerces each
 * value to the type of its field. serialize writes the primitives on every call and leaves out
 * null strings.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveTryTask$$JsonObjectMapper extends JsonMapper<LiveTryTask> {
  @Override
  public final LiveTryTask parse(JsonParser jsonParser) throws IOException {
    LiveTryTask instance = new LiveTryTask();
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
  public final void parseField(LiveTryTask instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString((String) null);
    } else if ("flag".equals(fieldName)) {
      // getValueAsBoolean treats a non-zero integer or the string "true" as true; JSON null or
      // other text gives false.
      instance.flag = jsonParser.getValueAsBoolean(false);
    } else if ("now_num".equals(fieldName)) {
      instance.nowNum = jsonParser.getValueAsInt();
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString((String) null);
    } else if ("totle_num".equals(fieldName)) {
      // The JSON key is "totle_num" while the field is totalNum. parse and serialize both use that
      // key, so they must change together. A non-numeric value gives 0.
      instance.totalNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(LiveTryTask object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.endTime != null) {
      jsonGenerator.writeStringField("end_time", object.endTime);
    }
    // flag, now_num and totle_num are always written, so a key missing on input comes out as false
    // or 0.
    jsonGenerator.writeBooleanField("flag", object.flag);
    jsonGenerator.writeNumberField("now_num", object.nowNum);
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    jsonGenerator.writeNumberField("totle_num", object.totalNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
