/*
 * Reads and writes LiveLinkInviteCancel as JSON with LoganSquare on Jackson. parse fills the link
 * id and the reason through parseField and ignores other keys, and serialize leaves out either
 * field when it is null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkInviteCancel$$JsonObjectMapper extends JsonMapper<LiveLinkInviteCancel> {
  @Override
  public LiveLinkInviteCancel parse(JsonParser jsonParser) throws IOException {
    LiveLinkInviteCancel instance = new LiveLinkInviteCancel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unknown key, since parseField reads only scalar
      // values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLinkInviteCancel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_mic_id".equals(fieldName)) {
      instance.linkMicId = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveLinkInviteCancel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an empty instance written with start and end comes out as {}.
    if (object.linkMicId != null) {
      jsonGenerator.writeStringField("link_mic_id", object.linkMicId);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
