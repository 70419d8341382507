/*
 * Converts between JSON and StorySceneListDataPojo, filling both the "lives" list and the
 * inherited BaseRespData fields on the same instance. Both parse and serialize produce one flat
 * object: the parent's keys sit beside "lives", not nested under a key of their own.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.story.data.StoryScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads and writes StorySceneListDataPojo. Keys it does not handle itself go to the BaseRespData
 * mapper, both when parsing and when writing.
 */
public final class StorySceneListDataPojo$$JsonObjectMapper extends JsonMapper<StorySceneListDataPojo> {
  /**
   * Both mappers are looked up once when the class loads and shared by every call.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<StoryScene.Pojo> STORYSCENE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryScene.Pojo.class);

  @Override
  public StorySceneListDataPojo parse(JsonParser jsonParser) throws IOException {
    StorySceneListDataPojo instance = new StorySceneListDataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of keys that neither this mapper nor the parent reads.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorySceneListDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lives".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<StoryScene.Pojo> collection1 = new ArrayList<StoryScene.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back null and stays in the list.
          collection1.add(STORYSCENE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.lives = collection1;
      } else {
        // A null or non-array "lives" sets the list to null.
        instance.lives = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StorySceneListDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<StoryScene.Pojo> lslocallives = object.lives;
    if (lslocallives != null) {
      jsonGenerator.writeFieldName("lives");
      jsonGenerator.writeStartArray();
      for (StoryScene.Pojo element : lslocallives) {
        if (element != null) {
          STORYSCENE_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the parent from opening and closing an object of its own. Its fields then land
    // in the object already open, after "lives".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
