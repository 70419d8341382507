/*
 * Reads and writes a VideoConfig's five settings as JSON strings for LoganSquare. parse walks the
 * object's fields and passes each value to parseField, and serialize writes the same keys back.
 * Because every field is read with getValueAsString, a numeric JSON value is kept as text:
 * "bitrate": 800 is stored as "800".
 */
package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryPublishConfig$VideoConfig$$JsonObjectMapper extends JsonMapper<StoryPublishConfig.VideoConfig> {
  @Override
  public StoryPublishConfig.VideoConfig parse(JsonParser jsonParser) throws IOException {
    StoryPublishConfig.VideoConfig object = new StoryPublishConfig.VideoConfig();
    // A fresh parser has no current token yet, so one step is taken first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives a null config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown keys so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishConfig.VideoConfig object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bitrate".equals(fieldName)) {
      // getValueAsString returns the given null default for a JSON null or for an object or array
      // value.
      object.bitrate = jsonParser.getValueAsString((String) null);
    } else if ("framerate".equals(fieldName)) {
      object.framerate = jsonParser.getValueAsString((String) null);
    } else if ("kframeInterval".equals(fieldName)) {
      object.kframeInterval = jsonParser.getValueAsString((String) null);
    } else if ("resolution_hight".equals(fieldName)) {
      object.resolutionHeight = jsonParser.getValueAsString((String) null);
    } else if ("resolution_width".equals(fieldName)) {
      object.resolutionWidth = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(StoryPublishConfig.VideoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output, so parsing it back leaves them null.
    if (object.bitrate != null) {
      jsonGenerator.writeStringField("bitrate", object.bitrate);
    }
    if (object.framerate != null) {
      jsonGenerator.writeStringField("framerate", object.framerate);
    }
    if (object.kframeInterval != null) {
      jsonGenerator.writeStringField("kframeInterval", object.kframeInterval);
    }
    if (object.resolutionHeight != null) {
      jsonGenerator.writeStringField("resolution_hight", object.resolutionHeight);
    }
    if (object.resolutionWidth != null) {
      jsonGenerator.writeStringField("resolution_width", object.resolutionWidth);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
