package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveExtraInfo$SuperNewStarInfo$$JsonObjectMapper extends JsonMapper<LiveExtraInfo.SuperNewStarInfo> {
  @Override
  public final LiveExtraInfo.SuperNewStarInfo parse(JsonParser jsonParser) throws IOException {
    LiveExtraInfo.SuperNewStarInfo instance = new LiveExtraInfo.SuperNewStarInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveExtraInfo.SuperNewStarInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("now_no1_times".equals(fieldName)) {
      // The result of m() goes straight into the int field. When the key is absent, the field
      // keeps its default of 0.
      instance.nowNo1Times = jsonParser.m();
    }
  }

  @Override
  public final void serialize(LiveExtraInfo.SuperNewStarInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Written unconditionally, unlike the nullable fields elsewhere. Output always carries
    // now_no1_times, as 0 when never set.
    jsonGenerator.a("now_no1_times", object.nowNo1Times);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
