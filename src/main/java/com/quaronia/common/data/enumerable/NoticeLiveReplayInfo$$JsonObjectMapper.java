package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class NoticeLiveReplayInfo$$JsonObjectMapper extends JsonMapper<NoticeLiveReplayInfo> {

  @Override
  public NoticeLiveReplayInfo parse(JsonParser jsonParser) throws IOException {
    NoticeLiveReplayInfo instance = new NoticeLiveReplayInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input returns null.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys other than id, playback_url and pic_210_url are skipped.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeLiveReplayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // replayId is a long. An absent id leaves it 0.
      instance.replayId = jsonParser.I();
    } else if ("playback_url".equals(fieldName)) {
      instance.playbackUrl = jsonParser.K(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210Url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(NoticeLiveReplayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // id is always written, as 0 when it was never set. The two URLs are written only when
    // non-null.
    jsonGenerator.E("id", object.replayId);
    if (object.playbackUrl != null) {
      jsonGenerator.M("playback_url", object.playbackUrl);
    }
    if (object.pic210Url != null) {
      jsonGenerator.M("pic_210_url", object.pic210Url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
