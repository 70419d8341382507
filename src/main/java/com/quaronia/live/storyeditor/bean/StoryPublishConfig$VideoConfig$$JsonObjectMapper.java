package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class StoryPublishConfig$VideoConfig$$JsonObjectMapper extends JsonMapper<StoryPublishConfig.VideoConfig> {
  @Override
  public StoryPublishConfig.VideoConfig parse(JsonParser jsonParser) throws IOException {
    StoryPublishConfig.VideoConfig object = new StoryPublishConfig.VideoConfig();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null for anything that is not an object, so code reading videoConfig has to handle
    // null.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishConfig.VideoConfig object, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as a string, and unknown keys are skipped.
    if ("bitrate".equals(fieldName)) {
      object.bitrate = jsonParser.a((String) null);
    } else if ("framerate".equals(fieldName)) {
      object.framerate = jsonParser.a((String) null);
    } else if ("kframeInterval".equals(fieldName)) {
      object.kframeInterval = jsonParser.a((String) null);
    } else if ("resolution_hight".equals(fieldName)) {
      object.resolutionHeight = jsonParser.a((String) null);
    } else if ("resolution_width".equals(fieldName)) {
      object.resolutionWidth = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(StoryPublishConfig.VideoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.bitrate != null) {
      jsonGenerator.a("bitrate", object.bitrate);
    }
    if (object.framerate != null) {
      jsonGenerator.a("framerate", object.framerate);
    }
    if (object.kframeInterval != null) {
      jsonGenerator.a("kframeInterval", object.kframeInterval);
    }
    if (object.resolutionHeight != null) {
      jsonGenerator.a("resolution_hight", object.resolutionHeight);
    }
    if (object.resolutionWidth != null) {
      jsonGenerator.a("resolution_width", object.resolutionWidth);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
