/*
 * Reads and writes LiveDiscoverCardItem as JSON for LoganSquare. Parsing walks the object's fields
 * and hands each one to parseField, which reads none of them, so a parsed item keeps its default
 * values. Serializing writes at most an empty object.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverCardItem$$JsonObjectMapper extends JsonMapper<LiveDiscoverCardItem> {
  @Override
  public LiveDiscoverCardItem parse(JsonParser parser) throws IOException {
    LiveDiscoverCardItem item = new LiveDiscoverCardItem();
    if(parser.getCurrentToken() == null) {
      parser.nextToken();
    }

    if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      // Each pass starts on a field name. After the value token is handed on, skipChildren passes
      // over any nested object or array, so the next nextToken lands on the following name.
      while(parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        this.parseField(item, fieldName, parser);
        parser.skipChildren();
      }

      return item;
    }
  }

  @Override
  public void serialize(LiveDiscoverCardItem item, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      generator.writeStartObject();
    }

    if(writeStartAndEnd) {
      generator.writeEndObject();
    }

  }

  @Override
  public void parseField(LiveDiscoverCardItem item, String fieldName, JsonParser parser) throws IOException {
  }
}
