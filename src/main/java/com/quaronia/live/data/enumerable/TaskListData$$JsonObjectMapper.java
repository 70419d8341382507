/*
 * Converts TaskListData to and from JSON. The task_info object goes to the TaskInfoData mapper,
 * and every other field goes to the BaseRespData mapper. A response therefore nests two levels
 * deep: this object holds task_info, and task_info holds the task_list of items. serialize writes
 * task_info with its own braces, then lets the parent mapper add its fields to the same outer
 * object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TaskListData$$JsonObjectMapper extends JsonMapper<TaskListData> {
  private static final JsonMapper<TaskInfoData> TASK_INFO_DATA_MAPPER = LoganSquare.mapperFor(TaskInfoData.class);

  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public TaskListData parse(JsonParser jsonParser) throws IOException {
    TaskListData object = new TaskListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object response body parses to null, not to an empty TaskListData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TaskListData object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("task_info".equals(fieldName)) {
      // A task_info that is null or not an object leaves taskInfo null rather than empty.
      object.taskInfo = TASK_INFO_DATA_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TaskListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.taskInfo != null) {
      jsonGenerator.writeFieldName("task_info");
      TASK_INFO_DATA_MAPPER.serialize(object.taskInfo, jsonGenerator, true);
    }
    // Called with false so the inherited fields share this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
