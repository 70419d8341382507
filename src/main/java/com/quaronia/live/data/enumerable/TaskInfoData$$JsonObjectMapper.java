/*
 * Converts TaskInfoData to and from JSON. task_list becomes a list of TaskItem and task_title
 * becomes a StringWithLan. Every other field name goes to the BaseRespData mapper, so inherited
 * fields are filled from the same object. serialize writes this class's fields first, then asks
 * the parent mapper to append its own fields without opening a second object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TaskInfoData$$JsonObjectMapper extends JsonMapper<TaskInfoData> {
  private static final JsonMapper<TaskItem> TASK_ITEM_MAPPER = LoganSquare.mapperFor(TaskItem.class);
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  /**
   * Mapper for the superclass: parseField sends it the names this class does not declare, and
   * serialize sends it every inherited field.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public TaskInfoData parse(JsonParser jsonParser) throws IOException {
    TaskInfoData object = new TaskInfoData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(TaskInfoData object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("task_list".equals(fieldName)) {
      // An empty array gives an empty list; a JSON null or any non-array value leaves list null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TaskItem> items = new ArrayList<TaskItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own START_OBJECT; a null or non-object element adds a
          // null entry instead of failing.
          items.add(TASK_ITEM_MAPPER.parse(jsonParser));
        }
        object.list = items;
      } else {
        object.list = null;
      }
    } else if ("task_title".equals(fieldName)) {
      object.title = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else {
      // Unknown names, including the parent's own fields, are passed on so the parent mapper can
      // store or ignore them.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TaskInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TaskItem> taskList = object.list;
    if (taskList != null) {
      jsonGenerator.writeFieldName("task_list");
      jsonGenerator.writeStartArray();
      for (TaskItem taskItem : taskList) {
        // Null entries are dropped on output, so a list [a, null, b] is written as two objects.
        if (taskItem != null) {
          TASK_ITEM_MAPPER.serialize(taskItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("task_title");
      STRING_WITH_LAN_MAPPER.serialize(object.title, jsonGenerator, true);
    }
    // Passing false keeps the parent's fields inside the object already open here instead of
    // wrapping them in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
