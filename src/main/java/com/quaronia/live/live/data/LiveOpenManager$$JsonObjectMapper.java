/*
 * Converts the live-room manager payload between JSON and the model. parse accepts one object and
 * sends each key to parseField, skipping unknown keys and nested values. serialize writes all four
 * values, since each is a primitive with no null state.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveOpenManager$$JsonObjectMapper extends JsonMapper<LiveOpenManager> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveOpenManager parse(JsonParser jsonParser)
      throws IOException {
    LiveOpenManager instance = new LiveOpenManager();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null rather than an instance with zero ids.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over an unread object or array value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveOpenManager instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("admin_uid".equals(fieldName)) {
      // Ids are read leniently: a numeric string becomes its number, and a non-numeric value gives
      // 0. For example, "123" gives 123 and "x" gives 0.
      instance.adminUid = jsonParser.getValueAsLong();
    } else if ("anchor_uid".equals(fieldName)) {
      instance.anchorUid = jsonParser.getValueAsLong();
    } else if ("admin_anchor".equals(fieldName)) {
      instance.adminAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LiveOpenManager object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Zero ids are written as 0, so a default instance serializes to zeros and false rather than
    // omitting keys.
    jsonGenerator.writeNumberField("admin_uid", object.adminUid);
    jsonGenerator.writeNumberField("anchor_uid", object.anchorUid);
    booleanConverter.serialize(object.adminAnchor, "admin_anchor", true, jsonGenerator);
    jsonGenerator.writeNumberField("lid", object.lid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
