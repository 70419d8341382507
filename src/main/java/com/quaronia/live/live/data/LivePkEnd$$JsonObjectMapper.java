/*
 * Maps LivePkEnd to and from JSON. parse steps through an object's fields, and parseField stores
 * channel_id and fail_reason as strings and success through BooleanTypeConverter, all via the
 * setters. Other keys are ignored. serialize writes the strings only when set and always writes
 * success.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkEnd$$JsonObjectMapper extends JsonMapper<LivePkEnd> {
  public static final BooleanTypeConverter booleanTypeConverter = new BooleanTypeConverter();

  @Override
  public LivePkEnd parse(JsonParser jsonParser) throws IOException {
    LivePkEnd instance = new LivePkEnd();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does nothing for unknown keys, so this skips the rest of their object or array
      // value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkEnd instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_id".equals(fieldName)) {
      // A JSON null gives null here, and serialize then leaves the key out.
      instance.setChannelId(jsonParser.getValueAsString(null));
    } else if ("fail_reason".equals(fieldName)) {
      instance.setFailReason(jsonParser.getValueAsString(null));
    } else if ("success".equals(fieldName)) {
      instance.setSuccess(booleanTypeConverter.parse(jsonParser).booleanValue());
    }
  }

  @Override
  public void serialize(LivePkEnd object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getChannelId() != null) {
      jsonGenerator.writeStringField("channel_id", object.getChannelId());
    }

    if (object.getFailReason() != null) {
      jsonGenerator.writeStringField("fail_reason", object.getFailReason());
    }

    // success is a primitive, so it is written every time, as false when it was never set; true
    // has the converter write the key too.
    booleanTypeConverter.serialize(object.getSuccess(), "success", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
