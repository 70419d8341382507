/*
 * Converts a StoryPublishConfig to and from JSON with LoganSquare's streaming Jackson API. parse
 * checks that the parser is at the start of an object, then reads each field name, moves to its
 * value and hands it to parseField, which fills scenes, sceneText or videoConfig and ignores other
 * names. Scene elements and the video config are handed to the two static mappers, so their own
 * field rules live there. serialize writes only the fields that are not null.
 */
package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryPublishConfig$$JsonObjectMapper extends JsonMapper<StoryPublishConfig> {
    private static final JsonMapper<StorySceneInfo> sceneInfoMapper = LoganSquare.mapperFor(StorySceneInfo.class);
    private static final JsonMapper<StoryPublishConfig.VideoConfig> videoConfigMapper = LoganSquare.mapperFor(StoryPublishConfig.VideoConfig.class);

  @Override
  public StoryPublishConfig parse(JsonParser jsonParser) throws IOException {
    StoryPublishConfig object = new StoryPublishConfig();
    // A fresh parser has no current token until nextToken is called once, so this lets parse
    // accept both a fresh parser and one already placed on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, is consumed and yields
    // null rather than an empty config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // For an unknown field whose value is an object or array, this skips past that value so the
      // loop's next token is the following field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishConfig object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("scene".equals(fieldName)) {
      // A "scene" value that is not an array, including JSON null, sets scenes to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StorySceneInfo> collection = new ArrayList<StorySceneInfo>();
        StorySceneInfo item;
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the scene mapper return null, so that null is added to the
          // list.
          item = sceneInfoMapper.parse(jsonParser);
          collection.add(item);
        }
        object.scenes = collection;
      } else {
        object.scenes = null;
      }
    } else if ("scene_text".equals(fieldName)) {
      object.sceneText = jsonParser.getValueAsString((String) null);
    } else if ("video_config".equals(fieldName)) {
      object.videoConfig = videoConfigMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StoryPublishConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<StorySceneInfo> list = object.scenes;
    if (list != null) {
      jsonGenerator.writeFieldName("scene");

      jsonGenerator.writeStartArray();
      for (StorySceneInfo sceneInfoElement : list) {
        // Null elements are dropped, so a list of [a, null, b] is written as a two-element array.
        if (sceneInfoElement != null) {
          sceneInfoMapper.serialize(sceneInfoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.sceneText != null) {
      jsonGenerator.writeStringField("scene_text", object.sceneText);
    }
    if (object.videoConfig != null) {
      jsonGenerator.writeFieldName("video_config");
      videoConfigMapper.serialize(object.videoConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
