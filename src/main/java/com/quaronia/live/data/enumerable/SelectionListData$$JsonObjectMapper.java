/*
 * Converts SelectionListData to and from JSON with LoganSquare and Jackson's streaming parser and
 * generator. parse walks one object field by field and hands each name to parseField, which fills
 * nextkey and the three list fields and passes every other name to the BaseRespData mapper, so
 * inherited fields are read into the same instance. serialize writes the same keys back, skipping
 * nulls, then lets the parent mapper add its fields inside the same object. The element mappers
 * are static finals, looked up once when the class loads and shared by all calls.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SelectionListData$$JsonObjectMapper extends JsonMapper<SelectionListData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<FeedTimeline.FeedItemEntity> COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);

  private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  private static final JsonMapper<StoryScene.Pojo> COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoryScene.Pojo.class);

  @Override 
  public SelectionListData parse(JsonParser jsonParser) throws IOException {
    SelectionListData instance = new SelectionListData();
    // A parser that has not been advanced has no current token yet, so it is stepped once onto the
    // opening brace; a nested call arrives already on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, is skipped and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any object or array value that parseField left unread, such as an unknown
      // nested field, so the next loop step lands on a field name; after a scalar or a fully read
      // array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(SelectionListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("often_look_live".equals(fieldName)) {
      // Only a JSON array becomes a list; null or any other token sets the field to null. Each
      // element goes through the Live.Pojo mapper and is added as returned, null included.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Live.Pojo> collection1 = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo item1 = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.oftenLookLive = collection1;
      } else {
        instance.oftenLookLive = null;
      }
    } else if ("recommend_live".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<StoryScene.Pojo> collection1 = new ArrayList<StoryScene.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StoryScene.Pojo item1 = COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.recommendLive = collection1;
      } else {
        instance.recommendLive = null;
      }
    } else if ("timeline".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FeedTimeline.FeedItemEntity> collection1 = new ArrayList<FeedTimeline.FeedItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FeedTimeline.FeedItemEntity item1 = COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.timeline = collection1;
      } else {
        instance.timeline = null;
      }
    } else {
      // Names not matched above go to the BaseRespData mapper, which reads the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(SelectionListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }

    // A null list is left out entirely rather than written as null, and null elements are dropped,
    // so a list of [a, null, b] is written as an array of two objects.
    List<Live.Pojo> lslocaloftenLookLive = object.oftenLookLive;
    if (lslocaloftenLookLive != null) {
      jsonGenerator.writeFieldName("often_look_live");
      jsonGenerator.writeStartArray();

      for (Live.Pojo element : lslocaloftenLookLive) {
        if (element != null) {
          COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<StoryScene.Pojo> lslocalrecommendLive = object.recommendLive;
    if (lslocalrecommendLive != null) {
      jsonGenerator.writeFieldName("recommend_live");
      jsonGenerator.writeStartArray();

      for (StoryScene.Pojo element : lslocalrecommendLive) {
        if (element != null) {
          COM_NICE_LIVE_SHOW_STORY_DATA_STORYSCENE_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<FeedTimeline.FeedItemEntity> lslocaltimeline = object.timeline;
    if (lslocaltimeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();

      for (FeedTimeline.FeedItemEntity element : lslocaltimeline) {
        if (element != null) {
          COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into the object already open here instead of
    // opening its own, so it has to run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
