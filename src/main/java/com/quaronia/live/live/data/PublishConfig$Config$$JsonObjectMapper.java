package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PublishConfig$Config$$JsonObjectMapper extends JsonMapper<PublishConfig.Config> {
  @Override
  public PublishConfig.Config parse(JsonParser p) throws IOException {
    PublishConfig.Config obj = new PublishConfig.Config();
    if (p.l() == null) {
      p.M();
    }
    // Input that is not a JSON object gives null.
    if (p.l() != JsonToken.START_OBJECT) {
      p.N();
      return null;
    }
    while (p.M() != JsonToken.END_OBJECT) {
      String fieldName = p.g();
      p.M();
      parseField(obj, fieldName, p);
      p.N();
    }
    return obj;
  }

  @Override
  public void parseField(PublishConfig.Config obj, String fieldName, JsonParser p) throws IOException {
    // Absent keys leave the ints at 0. defaultConfig values are not applied here.
    if ("bitrate".equals(fieldName)) {
      obj.bitrate = p.G();
    } else if ("framerate".equals(fieldName)) {
      obj.framerate = p.G();
    } else if ("kframe_interval".equals(fieldName)) {
      obj.kframeInterval = p.G();
    } else if ("resolution_hight".equals(fieldName)) {
      obj.resolutionHeight = p.G();
    } else if ("resolution_width".equals(fieldName)) {
      obj.resolutionWidth = p.G();
    }
  }

  @Override
  public void serialize(PublishConfig.Config obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    // All five ints are always written, so keys absent on parse come back as explicit zeros. Note
    // the resolution_hight spelling.
    generator.C("bitrate", obj.bitrate);
    generator.C("framerate", obj.framerate);
    generator.C("kframe_interval", obj.kframeInterval);
    generator.C("resolution_hight", obj.resolutionHeight);
    generator.C("resolution_width", obj.resolutionWidth);

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
