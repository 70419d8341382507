package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PlayItem$$JsonObjectMapper extends JsonMapper<PlayItem> {
  @Override
  public PlayItem parse(JsonParser p) throws IOException {
    PlayItem obj = new PlayItem();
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
  public void parseField(PlayItem obj, String fieldName, JsonParser p) throws IOException {
    if ("live_url".equals(fieldName)) {
      obj.liveUrl = p.K(null);
    } else if ("play_url".equals(fieldName)) {
      obj.playUrl = p.K(null);
    }
  }

  @Override
  public void serialize(PlayItem obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    // Null URLs are left out, so an object parsed without these keys writes out as {}.
    if (obj.liveUrl != null) {
      generator.M("live_url", obj.liveUrl);
    }

    if (obj.playUrl != null) {
      generator.M("play_url", obj.playUrl);
    }

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
