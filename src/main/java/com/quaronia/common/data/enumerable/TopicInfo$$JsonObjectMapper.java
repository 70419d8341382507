/*
 * Converts JSON objects to and from TopicInfo with Jackson streaming tokens, handling the single
 * id key. parse steps through the fields of one object and passes each value token to parseField.
 * serialize writes id as a number and wraps it in braces only when writeStartAndEnd is true.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicInfo$$JsonObjectMapper extends JsonMapper<TopicInfo> {
  @Override
  public final TopicInfo parse(JsonParser parser) throws IOException {
    TopicInfo instance = new TopicInfo();
    // A fresh parser has no current token yet, so it is advanced once.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any value other than an object gives null, and an array is consumed whole.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();

      parseField(instance, fieldName, parser);

      // Skips nested objects or arrays under unknown keys. After a scalar it does nothing.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(TopicInfo instance, String fieldName, JsonParser parser) throws IOException {
    if ("id".equals(fieldName)) {
      // A string such as "42" is parsed to 42, and an id that is missing or not numeric stays 0.
      instance.id = parser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(TopicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written even when it is 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
