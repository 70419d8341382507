/*
 * Converts LiveCreatePermission.LiveApplyBean to and from JSON using two text keys, message and
 * status. There are no nested mappers, so parse only loops over keys, parseField stores strings,
 * and serialize writes back the non-null ones.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCreatePermission$LiveApplyBean$$JsonObjectMapper extends JsonMapper<LiveCreatePermission.LiveApplyBean> {
  @Override
  public final LiveCreatePermission.LiveApplyBean parse(JsonParser jsonParser) throws IOException {
    LiveCreatePermission.LiveApplyBean instance = new LiveCreatePermission.LiveApplyBean();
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
      parseField(instance, fieldName, jsonParser);
      // Also skips an object or array given as message or status; getValueAsString returns null
      // for those, so the field ends up null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveCreatePermission.LiveApplyBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    }
  }

  /**
   * Example: with status set to "x" and message null, writeStartAndEnd true gives {"status":"x"}.
   */
  @Override
  public final void serialize(LiveCreatePermission.LiveApplyBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
