/*
 * Converts TaskFinishInLive to and from JSON and hands the button, reward_content and title
 * objects to the shared StringWithLan mapper. parse opens the object, feeds each field to
 * parseField and skips whatever that left unread. serialize writes each nested object through the
 * same mapper, with its own braces. Unlike the other fields, type is a primitive int, so it is
 * read with a numeric conversion and always written.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TaskFinishInLive$$JsonObjectMapper extends JsonMapper<TaskFinishInLive> {
  /**
   * Looked up once when the class loads and reused for all three nested fields.
   */
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public TaskFinishInLive parse(JsonParser jsonParser) throws IOException {
    TaskFinishInLive object = new TaskFinishInLive();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, including JSON null, makes parse return null.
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
  public void parseField(TaskFinishInLive object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("button".equals(fieldName)) {
      // The nested mapper consumes the whole sub-object up to its END_OBJECT, so the skipChildren
      // in parse then has nothing left to skip.
      object.button = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      object.date = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      object.icon = jsonParser.getValueAsString(null);
    } else if ("reward_content".equals(fieldName)) {
      object.rewardContent = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // A value Jackson cannot convert to an int, such as null or the text "abc", gives 0; a
      // numeric string such as "3" gives 3.
      object.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TaskFinishInLive object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      STRING_WITH_LAN_MAPPER.serialize(object.title, jsonGenerator, true);
    }
    // Written even when the field never appeared in the input, so a parse followed by serialize
    // adds "type":0.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
