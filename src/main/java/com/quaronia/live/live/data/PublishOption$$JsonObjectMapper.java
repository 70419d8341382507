package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PublishOption$$JsonObjectMapper extends JsonMapper<PublishOption> {
  @Override
  public PublishOption parse(JsonParser p) throws IOException {
    PublishOption obj = new PublishOption();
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
  public void parseField(PublishOption obj, String fieldName, JsonParser p) throws IOException {
    // Ints are assigned directly and flags go through setters. An absent flag keeps its
    // constructor default. Unknown keys are ignored.
    if ("bitrate".equals(fieldName)) {
      obj.bitrate = p.G();
    } else if ("is_front".equals(fieldName)) {
      obj.setFront(p.B());
    } else if ("framerate".equals(fieldName)) {
      obj.framerate = p.G();
    } else if ("resolution_height".equals(fieldName)) {
      obj.resolutionHeight = p.G();
    } else if ("resolution_width".equals(fieldName)) {
      obj.resolutionWidth = p.G();
    } else if ("video_status".equals(fieldName)) {
      obj.setVideoStatus(p.B());
    } else if ("voice_status".equals(fieldName)) {
      obj.setVoiceStatus(p.B());
    }
  }

  @Override
  public void serialize(PublishOption obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    // Every field is always written, including all three flags.
    generator.C("bitrate", obj.bitrate);
    generator.e("is_front", obj.isFront());
    generator.C("framerate", obj.framerate);
    generator.C("resolution_height", obj.resolutionHeight);
    generator.C("resolution_width", obj.resolutionWidth);
    generator.e("video_status", obj.isVideoStatus());
    generator.e("voice_status", obj.isVoiceStatus());

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
