/*
 * Reads and writes the two float fields of LiveRetryStrategy as a JSON object. parse walks the
 * keys and hands each one to parseField, which reads the value as a double and narrows it to
 * float. serialize always writes both numbers, because primitives have no null to leave out.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveRetryStrategy$$JsonObjectMapper extends JsonMapper<LiveRetryStrategy> {
  @Override
  public final LiveRetryStrategy parse(JsonParser jsonParser) throws IOException {
    LiveRetryStrategy instance = new LiveRetryStrategy();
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
  public final void parseField(LiveRetryStrategy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("min_audio_fps".equals(fieldName)) {
      // getValueAsDouble accepts numbers and numeric strings, so "min_audio_fps": "15" gives
      // 15.0f. JSON null or unparsable text gives 0.0, and a missing key leaves the field at its
      // default of 0.
      instance.minAudioFps = (float)jsonParser.getValueAsDouble(0.0);
    } else if ("min_video_fps".equals(fieldName)) {
      instance.minVideoFps = (float)jsonParser.getValueAsDouble(0.0);
    }
  }

  @Override
  public final void serialize(LiveRetryStrategy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are always written, so a key missing on input comes out as 0.0.
    jsonGenerator.writeNumberField("min_audio_fps", object.minAudioFps);
    jsonGenerator.writeNumberField("min_video_fps", object.minVideoFps);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
