/*
 * Converts one ShowThumbnailData.TimeLinePojo timeline entry to and from JSON. The keys "live",
 * "live_replay", "show" and "story" each hold a nested object that the matching Pojo mapper
 * parses; "live" and "live_replay" share the Live.Pojo mapper. Other keys are ignored, and the
 * enclosing parse loop skips their nested values. serialize writes only the non-null members, each
 * as its own nested object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowThumbnailData$TimeLinePojo$$JsonObjectMapper extends JsonMapper<ShowThumbnailData.TimeLinePojo> {
  private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  private static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  private static final JsonMapper<StoryScene.Pojo> COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryScene.Pojo.class);

  @Override 
  public ShowThumbnailData.TimeLinePojo parse(JsonParser jsonParser) throws IOException {
    ShowThumbnailData.TimeLinePojo instance = new ShowThumbnailData.TimeLinePojo();
    // A fresh parser is advanced once onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which the DataPojo mapper still adds to its list.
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
  public void parseField(ShowThumbnailData.TimeLinePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("live".equals(fieldName)) {
      // The value token is passed to the nested mapper, which reads the whole sub-object; the
      // field gets whatever that mapper returns.
      instance.live = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_replay".equals(fieldName)) {
      instance.liveReplay = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.show = COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("story".equals(fieldName)) {
      instance.storyScene = COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override 
  public void serialize(ShowThumbnailData.TimeLinePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.live != null) {
      // The field name is written here and true lets the nested mapper open and close the object
      // itself.
      jsonGenerator.writeFieldName("live");
      COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }

    if (object.liveReplay != null) {
      jsonGenerator.writeFieldName("live_replay");
      COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.liveReplay, jsonGenerator, true);
    }

    if (object.show != null) {
      jsonGenerator.writeFieldName("show");
      COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, jsonGenerator, true);
    }

    if (object.storyScene != null) {
      jsonGenerator.writeFieldName("story");
      COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.serialize(object.storyScene, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
