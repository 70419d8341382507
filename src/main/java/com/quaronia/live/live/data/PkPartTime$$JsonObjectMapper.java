/*
 * Maps PkPartTime to and from a JSON object with the two integer keys part1_time and part2_time,
 * going through the class's setters and getters.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkPartTime$$JsonObjectMapper extends JsonMapper<PkPartTime> {
  @Override
  public PkPartTime parse(JsonParser jsonParser) throws IOException {
    PkPartTime instance = new PkPartTime();
    // A parser that has not been advanced has no current token, so move to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under any other key, which parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkPartTime instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("part1_time".equals(fieldName)) {
      // getValueAsInt turns "90" into 90 and null into 0.
      instance.setPart1Time(jsonParser.getValueAsInt());
    } else if ("part2_time".equals(fieldName)) {
      instance.setPart2Time(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(PkPartTime object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both keys are always written, as 0 when they were never set.
    jsonGenerator.writeNumberField("part1_time", object.getPart1Time());
    jsonGenerator.writeNumberField("part2_time", object.getPart2Time());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
