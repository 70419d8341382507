/*
 * Converts LiveActivityEntrance.ActivityDetails to and from JSON, field by field, with Jackson's
 * streaming API. parse checks for an object, then loops over its fields and lets parseField copy
 * the four known text fields; every other name is ignored. serialize writes only fields that are
 * not null, so a null field read back stays null. The entrance mapper uses this for each element
 * of its details array.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveActivityEntrance$ActivityDetails$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance.ActivityDetails> {
  @Override
  public LiveActivityEntrance.ActivityDetails parse(JsonParser jsonParser) throws IOException {
    LiveActivityEntrance.ActivityDetails instance = new LiveActivityEntrance.ActivityDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here means a details array holding a non-object element gets a null entry
      // in its list.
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
  public void parseField(LiveActivityEntrance.ActivityDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = (jsonParser.getValueAsString(null));
    }
    else if ("content".equals(fieldName)) {
      instance.content = (jsonParser.getValueAsString(null));
    }
    else if ("font_size".equals(fieldName)) {
      // font_size is kept as text; a numeric 14 in the JSON is stored as "14" and written back as
      // a quoted string.
      instance.fontSize = (jsonParser.getValueAsString(null));
    }
    else if ("text_color".equals(fieldName)) {
      instance.textColor = (jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LiveActivityEntrance.ActivityDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers pass true for a standalone object, as the entrance mapper does for each list
    // element.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.fontSize != null) {
      jsonGenerator.writeStringField("font_size", object.fontSize);
    }

    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
