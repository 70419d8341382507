/*
 * Converts a single task entry to and from JSON. parse walks the object and hands each field to
 * parseField. parseField routes button, reward_content and title through the StringWithLan mapper
 * and reads date, icon, status and type as text. serialize writes each non-null field back, nested
 * ones with their own braces. Field names it does not recognise are dropped on read.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TaskItem$$JsonObjectMapper extends JsonMapper<TaskItem> {
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public TaskItem parse(JsonParser jsonParser) throws IOException {
    TaskItem object = new TaskItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // This path handles null items inside task_list, so such an item comes back as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at the object's END_OBJECT and leaves the parser there, so a caller walking an array
    // moves on to the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the contents of an unrecognised field whose value is an object or array.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TaskItem object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("button".equals(fieldName)) {
      object.button = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      object.date = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      object.icon = jsonParser.getValueAsString(null);
    } else if ("reward_content".equals(fieldName)) {
      object.rewardContent = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      object.status = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // type is kept as text here, so a numeric 2 becomes "2"; the TaskFinishInLive mapper reads a
      // field of the same name as an int.
      object.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TaskItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      STRING_WITH_LAN_MAPPER.serialize(object.button, jsonGenerator, true);
    }
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.rewardContent != null) {
      jsonGenerator.writeFieldName("reward_content");
      STRING_WITH_LAN_MAPPER.serialize(object.rewardContent, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      STRING_WITH_LAN_MAPPER.serialize(object.title, jsonGenerator, true);
    }
    // Each string field is left out when null, rather than written as a JSON null.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
