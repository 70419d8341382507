package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePublishInfo$$JsonObjectMapper extends JsonMapper<LivePublishInfo> {
  @Override
  public LivePublishInfo parse(JsonParser jsonParser) throws IOException {
    LivePublishInfo instance = new LivePublishInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LivePublishInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Parsed values go through the setters. Unknown keys are ignored, since there is no base
    // mapper.
    if ("bsToken".equals(fieldName)) {
      instance.setBsToken(jsonParser.K(null));
    } else if ("publish_ip".equals(fieldName)) {
      instance.setPublishIp(jsonParser.K(null));
    } else if ("publish_url".equals(fieldName)) {
      instance.setPublishUrl(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(LivePublishInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Each string is written only when non-null, so keys that were JSON null are dropped on
    // output.
    if (object.getBsToken() != null) {
      jsonGenerator.M("bsToken", object.getBsToken());
    }
    if (object.getPublishIp() != null) {
      jsonGenerator.M("publish_ip", object.getPublishIp());
    }
    if (object.getPublishUrl() != null) {
      jsonGenerator.M("publish_url", object.getPublishUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
