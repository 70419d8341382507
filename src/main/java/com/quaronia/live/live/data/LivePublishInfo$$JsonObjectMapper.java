/*
 * Maps LivePublishInfo to and from its three string fields, using the class's setters and getters.
 * parse walks the object field by field, and parseField handles bsToken, publish_ip and
 * publish_url and ignores any other key. serialize writes each string only when it is not null, so
 * an instance with nothing set serializes as {}.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePublishInfo$$JsonObjectMapper extends JsonMapper<LivePublishInfo> {
  @Override
  public LivePublishInfo parse(JsonParser jsonParser) throws IOException {
    LivePublishInfo instance = new LivePublishInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null rather than an instance with empty fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any nested value left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePublishInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bsToken".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or a nested value. That leaves the
      // field null, and serialize then skips it.
      instance.setBsToken(jsonParser.getValueAsString(null));
    } else if ("publish_ip".equals(fieldName)) {
      instance.setPublishIp(jsonParser.getValueAsString(null));
    } else if ("publish_url".equals(fieldName)) {
      instance.setPublishUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LivePublishInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBsToken() != null) {
      jsonGenerator.writeStringField("bsToken", object.getBsToken());
    }
    if (object.getPublishIp() != null) {
      jsonGenerator.writeStringField("publish_ip", object.getPublishIp());
    }
    if (object.getPublishUrl() != null) {
      jsonGenerator.writeStringField("publish_url", object.getPublishUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
