/*
 * Converts FeedRect to and from JSON with a streaming Jackson parser and generator, using keys
 * that equal the four float field names. parse walks the object's fields and parseField converts
 * each numeric value. serialize always writes all four numbers.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedRect$$JsonObjectMapper extends JsonMapper<FeedRect> {

  @Override
  public FeedRect parse(JsonParser jsonParser) throws IOException {
    FeedRect instance = new FeedRect();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedRect instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feedHeight".equals(fieldName)) {
      // Each value is read as a double and narrowed to float. A value that cannot be read as a
      // number, such as a JSON null, gives 0.
      instance.feedHeight = (float) jsonParser.getValueAsDouble();
    } else if ("feedOffsetX".equals(fieldName)) {
      instance.feedOffsetX = (float) jsonParser.getValueAsDouble();
    } else if ("feedOffsetY".equals(fieldName)) {
      instance.feedOffsetY = (float) jsonParser.getValueAsDouble();
    } else if ("feedWidth".equals(fieldName)) {
      instance.feedWidth = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(FeedRect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive floats have no null case, so every key is written each time, and a key missing on
    // input comes back out as 0.0.
    jsonGenerator.writeNumberField("feedHeight", object.feedHeight);
    jsonGenerator.writeNumberField("feedOffsetX", object.feedOffsetX);
    jsonGenerator.writeNumberField("feedOffsetY", object.feedOffsetY);
    jsonGenerator.writeNumberField("feedWidth", object.feedWidth);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
