package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class StorySceneInfo$IntroInfo$$JsonObjectMapper extends JsonMapper<StorySceneInfo.IntroInfo> {
  @Override
  public StorySceneInfo.IntroInfo parse(JsonParser jsonParser) throws IOException {
    StorySceneInfo.IntroInfo object = new StorySceneInfo.IntroInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Anything other than an object yields null, so introInfo may be null after parsing.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(StorySceneInfo.IntroInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are skipped, and the fields they would fill stay null.
    if ("pic".equals(fieldName)) {
      object.pic = jsonParser.a((String) null);
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.a((String) null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(StorySceneInfo.IntroInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.pic != null) {
      jsonGenerator.a("pic", object.pic);
    }
    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
