/*
 * Maps FeedHotVideoConfig.Info to and from JSON. parse reads an object's "api" and "name" strings
 * and ignores any other key. serialize writes back whichever of the two are non-null. The
 * FeedHotVideoConfig mapper calls it for the nested "info" value.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedHotVideoConfig$Info$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig.Info> {
  @Override
  public final FeedHotVideoConfig.Info parse(JsonParser jsonParser) throws IOException {
    FeedHotVideoConfig.Info instance = new FeedHotVideoConfig.Info();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null under "info" ends here and leaves the parent's info null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under unknown keys so the loop's next token is a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FeedHotVideoConfig.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      // Non-string scalars are stored as their text, e.g. 42 becomes "42"; null or a container
      // gives null.
      instance.api = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FeedHotVideoConfig.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so an Info with both fields null serializes as {}.
    if (object.api != null) {
      jsonGenerator.writeStringField("api", object.api);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
