/*
 * Maps LiveTaskData to and from a JSON object of four string fields. parse walks each key of the
 * object, and parseField copies the four known keys as text. serialize writes back only the fields
 * that are not null, so a round trip keeps absent keys absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveTaskData$$JsonObjectMapper extends JsonMapper<LiveTaskData> {
  @Override
  public final LiveTaskData parse(JsonParser jsonParser) throws IOException {
    LiveTaskData instance = new LiveTaskData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested object or array of an unknown key so that the next pass starts on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveTaskData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("live_task_desc".equals(fieldName)) {
      // Values are read as text even when numeric: "live_task_level": 2 is stored as "2", and an
      // object or array value gives null.
      instance.liveTaskDesc = jsonParser.getValueAsString((String) null);
    } else if ("live_task_level".equals(fieldName)) {
      instance.liveTaskLevel = jsonParser.getValueAsString((String) null);
    } else if ("live_task_progress".equals(fieldName)) {
      instance.liveTaskProgress = jsonParser.getValueAsString((String) null);
    } else if ("live_task_status".equals(fieldName)) {
      instance.liveTaskStatus = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveTaskData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false only when the caller has already opened an object to hold these fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.liveTaskDesc != null) {
      jsonGenerator.writeStringField("live_task_desc", object.liveTaskDesc);
    }
    if (object.liveTaskLevel != null) {
      jsonGenerator.writeStringField("live_task_level", object.liveTaskLevel);
    }
    if (object.liveTaskProgress != null) {
      jsonGenerator.writeStringField("live_task_progress", object.liveTaskProgress);
    }
    if (object.liveTaskStatus != null) {
      jsonGenerator.writeStringField("live_task_status", object.liveTaskStatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
