/*
 * Maps PlayUrl.Pojo.UrlPojo, an object with a single string member url, to and from JSON. parse
 * accepts only a JSON object and ignores every other key. serialize leaves url out when it is
 * null.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlayUrl$Pojo$UrlPojo$$JsonObjectMapper extends JsonMapper<PlayUrl.Pojo.UrlPojo> {
  @Override
  public PlayUrl.Pojo.UrlPojo parse(JsonParser jsonParser) throws IOException {
    PlayUrl.Pojo.UrlPojo instance = new PlayUrl.Pojo.UrlPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null, and the owning PlayUrl.Pojo stores that null as its url or
      // backupUrl.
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
  public void parseField(PlayUrl.Pojo.UrlPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // A JSON null gives null here, and a numeric value is stored as its text.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayUrl.Pojo.UrlPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url writes an empty object, or nothing at all when writeStartAndEnd is false.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
