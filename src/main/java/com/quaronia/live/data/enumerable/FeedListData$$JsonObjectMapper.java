/*
 * Reads and writes FeedListData, a feed page with a paging key, a timeline array of
 * FeedTimeline.FeedItemEntity and an unread count, on top of BaseRespData's fields. parse walks
 * one object's keys, and parseField dispatches each one: timeline goes element by element through
 * the entity mapper, and unknown keys go to the parent mapper. serialize writes its three fields,
 * then the parent's, inside one object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.jsonmodels.FeedTimeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedListData$$JsonObjectMapper extends JsonMapper<FeedListData> {
  private static final JsonMapper<FeedTimeline.FeedItemEntity> COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FeedListData parse(JsonParser jsonParser) throws IOException {
    FeedListData instance = new FeedListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread; after timeline the parser is already
      // on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("timeline".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FeedTimeline.FeedItemEntity> list = new ArrayList<FeedTimeline.FeedItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the entity mapper returns for an element is added, giving one entry per array
          // slot.
          FeedTimeline.FeedItemEntity entity = COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(entity);
        }
        instance.timeline = list;
      } else {
        instance.timeline = null;
      }
    } else if ("unread_num".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or a non-numeric string, and "5" sent as text still
      // gives 5.
      instance.unreadNum = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FeedListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    if (object.timeline != null) {
      List<FeedTimeline.FeedItemEntity> entities = object.timeline;
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      for (FeedTimeline.FeedItemEntity entity : entities) {
        if (entity != null) {
          COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.serialize(entity, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // unread_num is written even when it is 0, unlike the nullable fields above.
    jsonGenerator.writeNumberField("unread_num", object.unreadNum);
    // false keeps the parent's fields in this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
