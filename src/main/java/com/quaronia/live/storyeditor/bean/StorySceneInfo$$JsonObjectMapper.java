/*
 * Maps a StorySceneInfo to and from JSON for LoganSquare. parse checks for an object start and
 * sends each field value to parseField. parseField fills the string fields directly, hands
 * "intro_info" to the IntroInfo mapper and "type" to SceneTypeConverter. serialize writes the
 * non-null fields under the same keys, and it always hands the type to the converter.
 */
package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StorySceneInfo$$JsonObjectMapper extends JsonMapper<StorySceneInfo> {
  /**
   * The converter has no fields, so one shared static instance serves every call.
   */
  protected static final StorySceneInfo.SceneType.SceneTypeConverter typeConverter = new StorySceneInfo.SceneType.SceneTypeConverter();
    private static final JsonMapper<StorySceneInfo.IntroInfo> introInfoMapper = LoganSquare.mapperFor(StorySceneInfo.IntroInfo.class);

  @Override
  public StorySceneInfo parse(JsonParser jsonParser) throws IOException {
    StorySceneInfo object = new StorySceneInfo();
    // Advances a fresh parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object gives a null scene; inside a scene array this becomes a
    // null list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the nested value of an unknown key so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StorySceneInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills sceneId; a JSON null there sets it to null, replacing its ""
      // default.
      object.sceneId = jsonParser.getValueAsString((String) null);
    } else if ("intro_info".equals(fieldName)) {
      object.introInfo = introInfoMapper.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      // The converter maps the text through SceneType.fromValue, so an unrecognised value such as
      // "park" leaves type null.
      object.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StorySceneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.sceneId != null) {
      jsonGenerator.writeStringField("id", object.sceneId);
    }
    if (object.introInfo != null) {
      jsonGenerator.writeFieldName("intro_info");
      introInfoMapper.serialize(object.introInfo, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Unlike the other fields, type is handed to the converter even when null, so null handling is
    // left to it.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
