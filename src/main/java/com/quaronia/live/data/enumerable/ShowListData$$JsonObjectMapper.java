/*
 * Converts ShowListData to and from JSON with LoganSquare and Jackson's streaming API. parse reads
 * one object field by field and parseField fills nextkey and the timeline list, forwarding every
 * other name to the BaseRespData mapper. serialize writes the non-null fields and then lets the
 * parent mapper add the inherited ones into the same object.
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

public final class ShowListData$$JsonObjectMapper extends JsonMapper<ShowListData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<FeedTimeline.FeedItemEntity> COM_NICE_LIVE_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);

  @Override 
  public ShowListData parse(JsonParser jsonParser) throws IOException {
    ShowListData instance = new ShowListData();
    // A fresh parser has no current token, so it is advanced once onto the expected opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not consume, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(ShowListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("timeline".equals(fieldName)) {
      // A non-array value, such as null, leaves timeline null rather than empty; elements are
      // added exactly as the feed item mapper returns them.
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
      // Inherited fields are read by the BaseRespData mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(ShowListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }

    List<FeedTimeline.FeedItemEntity> lslocaltimeline = object.timeline;
    // A null timeline is omitted and null elements are dropped when writing.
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

    // false keeps the parent's fields inside this object; it must run before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
