package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkInfoResult$$JsonObjectMapper extends JsonMapper<LivePkInfoResult> {
  @Override
  public LivePkInfoResult parse(JsonParser jsonParser) throws IOException {
    LivePkInfoResult instance = new LivePkInfoResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null, not an empty instance, when the current token is not an object start.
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
  public void parseField(LivePkInfoResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these five keys are read. A missing or unknown key leaves its field at the Java default
    // of false or 0.
    if ("is_show_pk_level".equals(fieldName)) {
      instance.isShowPkLevel = jsonParser.B();
    } else if ("left_pk_level".equals(fieldName)) {
      instance.leftPkLevel = jsonParser.G();
    } else if ("part1_remain_time".equals(fieldName)) {
      // The remaining times go through setters while the levels are assigned directly. Both paths
      // only store the value.
      instance.setPart1RemainTime(jsonParser.G());
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.setPart2RemainTime(jsonParser.G());
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.G();
    }
  }

  @Override
  public void serialize(LivePkInfoResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // All five fields are primitives, so every one is written on each call, even when it is 0 or
    // false.
    jsonGenerator.e("is_show_pk_level", object.isShowPkLevel);

    jsonGenerator.C("left_pk_level", object.leftPkLevel);

    jsonGenerator.C("part1_remain_time", object.getPart1RemainTime());

    jsonGenerator.C("part2_remain_time", object.getPart2RemainTime());

    jsonGenerator.C("right_pk_level", object.rightPkLevel);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
