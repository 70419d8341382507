/*
 * Reads and writes PublishConfig.Config as a flat JSON object of five integers: bitrate,
 * framerate, kframe_interval, resolution_hight and resolution_width. parse follows the usual loop
 * over keys, and serialize writes all five every time.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishConfig$Config$$JsonObjectMapper extends JsonMapper<PublishConfig.Config> {
  @Override
  public PublishConfig.Config parse(JsonParser p) throws IOException {
    PublishConfig.Config obj = new PublishConfig.Config();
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
  public void parseField(PublishConfig.Config obj, String fieldName, JsonParser p) throws IOException {
    if ("bitrate".equals(fieldName)) {
      // A key absent from the JSON leaves its field at 0, since the object comes from the no-arg
      // constructor. A value that is not a number also becomes 0, while a numeric string such as
      // "30" gives 30.
      obj.bitrate = p.getValueAsInt();
    } else if ("framerate".equals(fieldName)) {
      obj.framerate = p.getValueAsInt();
    } else if ("kframe_interval".equals(fieldName)) {
      obj.kframeInterval = p.getValueAsInt();
    } else if ("resolution_hight".equals(fieldName)) {
      // The key spelling resolution_hight here must match the one in serialize and in the Config
      // annotation, or the height would not round-trip.
      obj.resolutionHeight = p.getValueAsInt();
    } else if ("resolution_width".equals(fieldName)) {
      obj.resolutionWidth = p.getValueAsInt();
    }
  }

  @Override
  public void serialize(PublishConfig.Config obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Every field is written even when it is 0, so after a round trip a config that was missing
    // keys holds them as 0.
    generator.writeNumberField("bitrate", obj.bitrate);
    generator.writeNumberField("framerate", obj.framerate);
    generator.writeNumberField("kframe_interval", obj.kframeInterval);
    generator.writeNumberField("resolution_hight", obj.resolutionHeight);
    generator.writeNumberField("resolution_width", obj.resolutionWidth);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
