/*
 * Reads and writes LiveReplayTimeline as JSON. parse walks the object's keys and passes each one
 * to parseField. parseField builds the timeline list with the LiveReplay.Pojo mapper and sends
 * every other key to the BaseNextKeyListPojo mapper. serialize writes timeline and then has that
 * base mapper add its fields inside the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.LiveReplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveReplayTimeline$$JsonObjectMapper extends JsonMapper<LiveReplayTimeline> {
  public static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo> SUPER_MAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class);
  public static final JsonMapper<LiveReplay.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveReplay.Pojo.class);

  @Override
  public LiveReplayTimeline parse(JsonParser jsonParser) throws IOException {
    LiveReplayTimeline instance = new LiveReplayTimeline();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, yields null. skipChildren moves
    // past a whole array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, so the loop resumes at
      // the next key. After a list it does nothing, because the parser already sits on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveReplayTimeline instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timeline".equals(fieldName)) {
        // An empty array gives an empty list, and a non-array value such as null sets timeline to
        // null. Array elements that are not objects are parsed to null and kept in the list.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<LiveReplay.Pojo> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                LiveReplay.Pojo tmp = COM_NICE_LIVE_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.timeline = value;
        } else {
            instance.timeline = null;
        }
    } else {
      SUPER_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveReplayTimeline object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LiveReplay.Pojo> timeline = object.timeline;
    if (timeline != null) {
        jsonGenerator.writeFieldName("timeline");
    jsonGenerator.writeStartArray();
    for (LiveReplay.Pojo element : timeline) {
      // Null entries are left out of the output, so a list that holds nulls does not come back the
      // same size.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    // With false, the base mapper writes its fields into this object without braces of its own.
    SUPER_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
