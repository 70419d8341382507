/*
 * Converts LiveActivityFrame to and from JSON with Jackson's streaming API, going through the
 * class's getters and setters. parse walks one object's fields; parseField sets the five text
 * fields and frame_show_time and ignores any other name. serialize writes each text field only
 * when not null, always writes frame_show_time, and never touches the file field, which has no
 * JSON mapping.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveActivityFrame$$JsonObjectMapper extends JsonMapper<LiveActivityFrame> {
  @Override
  public LiveActivityFrame parse(JsonParser jsonParser) throws IOException {
    LiveActivityFrame instance = new LiveActivityFrame();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any non-object yields null rather than an empty frame.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array that no branch read, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveActivityFrame instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frame_action".equals(fieldName)) {
      instance.setFrameAction(jsonParser.getValueAsString(null));
    }
    else if ("frame_button_text".equals(fieldName)) {
      instance.setFrameButtonText(jsonParser.getValueAsString(null));
    }
    else if ("frame_h5_url".equals(fieldName)) {
      instance.setFrameH5Url(jsonParser.getValueAsString(null));
    }
    else if ("frame_img_id".equals(fieldName)) {
      instance.setFrameImgId(jsonParser.getValueAsString(null));
    }
    else if ("frame_img_url".equals(fieldName)) {
      instance.setFrameImgUrl(jsonParser.getValueAsString(null));
    }
    else if ("frame_show_time".equals(fieldName)) {
      // A missing field leaves the default 0 and a JSON null sets 0, so 0 cannot be told from no
      // show time.
      instance.setFrameShowTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(LiveActivityFrame object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getFrameAction() != null) {
      jsonGenerator.writeStringField("frame_action", object.getFrameAction());
    }

    if (object.getFrameButtonText() != null) {
      jsonGenerator.writeStringField("frame_button_text", object.getFrameButtonText());
    }

    if (object.getFrameH5Url() != null) {
      jsonGenerator.writeStringField("frame_h5_url", object.getFrameH5Url());
    }

    if (object.getFrameImgId() != null) {
      jsonGenerator.writeStringField("frame_img_id", object.getFrameImgId());
    }

    if (object.getFrameImgUrl() != null) {
      jsonGenerator.writeStringField("frame_img_url", object.getFrameImgUrl());
    }

    // Written unconditionally because an int has no null; a frame parsed without frame_show_time
    // still writes 0.
    jsonGenerator.writeNumberField("frame_show_time", object.getFrameShowTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
