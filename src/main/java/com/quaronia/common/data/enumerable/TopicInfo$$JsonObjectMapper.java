package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TopicInfo$$JsonObjectMapper extends JsonMapper<TopicInfo> {
  @Override
  public final TopicInfo parse(JsonParser parser) throws IOException {
    TopicInfo instance = new TopicInfo();
    if (parser.d() == null) {
      parser.a();
    }
    // Input that is not an object yields null rather than an empty TopicInfo.
    if (parser.d() != JsonToken.START_OBJECT) {
      parser.b();
      return null;
    }
    while (parser.a() != JsonToken.END_OBJECT) {
      String fieldName = parser.e();
      parser.a();

      parseField(instance, fieldName, parser);

      parser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(TopicInfo instance, String fieldName, JsonParser parser) throws IOException {
    // Only "id" is read; other keys are skipped, and a missing id leaves 0.
    if ("id".equals(fieldName)) {
      instance.id = parser.m();
    }
  }

  @Override
  public final void serialize(TopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // id is always written, including 0.
    jsonGenerator.a("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
