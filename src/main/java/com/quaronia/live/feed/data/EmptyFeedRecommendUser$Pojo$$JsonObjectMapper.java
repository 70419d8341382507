/*
 * Reads and writes JSON for EmptyFeedRecommendUser.Pojo, which has no fields. parse requires a
 * JSON object, skips every member in it and returns an empty instance. Any other value makes parse
 * return null. serialize writes {} when writeStartAndEnd is set and nothing otherwise.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class EmptyFeedRecommendUser$Pojo$$JsonObjectMapper extends JsonMapper<EmptyFeedRecommendUser.Pojo> {
  @Override
  public EmptyFeedRecommendUser.Pojo parse(JsonParser jsonParser) throws IOException {
    EmptyFeedRecommendUser.Pojo instance = new EmptyFeedRecommendUser.Pojo();
    // A parser that has not been advanced has no current token yet, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array this skips the whole array; for a scalar or null it does nothing, and null is
      // returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField ignores every name, this skips each nested value, which keeps the loop
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyFeedRecommendUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(EmptyFeedRecommendUser.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
