/*
 * Reads and writes PublishOption as a JSON object of four integers and three booleans. parse
 * starts from the no-arg constructor, so keys missing from the JSON keep its defaults. parseField
 * writes the booleans through setters and the integers directly, and serialize writes all seven
 * keys every time.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishOption$$JsonObjectMapper extends JsonMapper<PublishOption> {
  @Override
  public PublishOption parse(JsonParser p) throws IOException {
    PublishOption obj = new PublishOption();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(obj, fieldName, p);
      p.skipChildren();
    }
    return obj;
  }

  @Override
  public void parseField(PublishOption obj, String fieldName, JsonParser p) throws IOException {
    if ("bitrate".equals(fieldName)) {
      obj.bitrate = p.getValueAsInt();
    } else if ("is_front".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true", and
      // false for anything else. So a present but null is_front turns the default true into false.
      obj.setFront(p.getValueAsBoolean());
    } else if ("framerate".equals(fieldName)) {
      obj.framerate = p.getValueAsInt();
    } else if ("resolution_height".equals(fieldName)) {
      // The key here is resolution_height, not the resolution_hight used by PublishConfig.Config.
      obj.resolutionHeight = p.getValueAsInt();
    } else if ("resolution_width".equals(fieldName)) {
      obj.resolutionWidth = p.getValueAsInt();
    } else if ("video_status".equals(fieldName)) {
      obj.setVideoStatus(p.getValueAsBoolean());
    } else if ("voice_status".equals(fieldName)) {
      obj.setVoiceStatus(p.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(PublishOption obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // The flags are read back through the getters, and every field is written, so the output
    // always holds all seven keys.
    generator.writeNumberField("bitrate", obj.bitrate);
    generator.writeBooleanField("is_front", obj.isFront());
    generator.writeNumberField("framerate", obj.framerate);
    generator.writeNumberField("resolution_height", obj.resolutionHeight);
    generator.writeNumberField("resolution_width", obj.resolutionWidth);
    generator.writeBooleanField("video_status", obj.isVideoStatus());
    generator.writeBooleanField("voice_status", obj.isVoiceStatus());

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
