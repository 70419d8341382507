/*
 * Converts NoticeLiveReplayInfo to and from JSON with a streaming Jackson parser and generator,
 * mapping id to the long replayId and playback_url and pic_210_url to strings. parse walks the
 * object's fields through parseField. serialize always writes id, and writes each URL only when it
 * is non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NoticeLiveReplayInfo$$JsonObjectMapper extends JsonMapper<NoticeLiveReplayInfo> {

  @Override
  public NoticeLiveReplayInfo parse(JsonParser jsonParser) throws IOException {
    NoticeLiveReplayInfo instance = new NoticeLiveReplayInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeLiveReplayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong also accepts a numeric string, so "123" gives 123. A JSON null or
      // unconvertible text gives 0.
      instance.replayId = jsonParser.getValueAsLong();
    } else if ("playback_url".equals(fieldName)) {
      instance.playbackUrl = jsonParser.getValueAsString(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210Url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NoticeLiveReplayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // As a primitive, replayId is written even when the input had no id, in which case it goes out
    // as 0.
    jsonGenerator.writeNumberField("id", object.replayId);
    if (object.playbackUrl != null) {
      jsonGenerator.writeStringField("playback_url", object.playbackUrl);
    }
    if (object.pic210Url != null) {
      jsonGenerator.writeStringField("pic_210_url", object.pic210Url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
