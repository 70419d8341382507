/*
 * Maps LivePkInviteResult to and from JSON. parse steps through an object's fields, and parseField
 * stores channel_pk, fail_reason and success as strings via the setters, ignoring other keys.
 * serialize writes each of the three only when it is non-null, so a round trip of an object with
 * unset fields gives fewer keys.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkInviteResult$$JsonObjectMapper extends JsonMapper<LivePkInviteResult> {
  @Override
  public LivePkInviteResult parse(JsonParser jsonParser) throws IOException {
    LivePkInviteResult instance = new LivePkInviteResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array at the top level yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkInviteResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_pk".equals(fieldName)) {
      instance.setChannelPk(jsonParser.getValueAsString(null));
    } else if ("fail_reason".equals(fieldName)) {
      instance.setFailReason(jsonParser.getValueAsString(null));
    } else if ("success".equals(fieldName)) {
      // success is taken as text: a JSON true becomes "true", a number becomes its digits, and a
      // JSON null gives null.
      instance.setSuccess(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LivePkInviteResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getChannelPk() != null) {
      jsonGenerator.writeStringField("channel_pk", object.getChannelPk());
    }

    if (object.getFailReason() != null) {
      jsonGenerator.writeStringField("fail_reason", object.getFailReason());
    }

    // A null success is left out rather than written as JSON null.
    if (object.getSuccess() != null) {
      jsonGenerator.writeStringField("success", object.getSuccess());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
