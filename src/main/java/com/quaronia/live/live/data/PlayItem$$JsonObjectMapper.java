/*
 * Maps PlayItem to and from a JSON object holding live_url and play_url with Jackson's streaming
 * API. parse loops over keys, parseField stores the two strings, and serialize writes each only
 * when it is not null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlayItem$$JsonObjectMapper extends JsonMapper<PlayItem> {
  @Override
  public PlayItem parse(JsonParser p) throws IOException {
    PlayItem obj = new PlayItem();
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
      // Skips nested values of unknown keys so the loop resumes at the next key.
      p.skipChildren();
    }
    return obj;
  }

  @Override
  public void parseField(PlayItem obj, String fieldName, JsonParser p) throws IOException {
    if ("live_url".equals(fieldName)) {
      // A number is kept as its text, for example 5 becomes "5", while JSON null, an object or an
      // array gives null.
      obj.liveUrl = p.getValueAsString(null);
    } else if ("play_url".equals(fieldName)) {
      obj.playUrl = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayItem obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (obj.liveUrl != null) {
      generator.writeStringField("live_url", obj.liveUrl);
    }

    if (obj.playUrl != null) {
      generator.writeStringField("play_url", obj.playUrl);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
