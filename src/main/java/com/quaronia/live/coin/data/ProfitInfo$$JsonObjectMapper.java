/*
 * Maps the outer ProfitInfo type to and from JSON. parse accepts an object and steps over each of
 * its fields, but parseField matches no names, so the returned ProfitInfo keeps its default field
 * values; serialize writes an empty object, or nothing at all when writeStartAndEnd is false. The
 * field values live in ProfitInfoDataPojo, which ProfitInfo.fromDataPojo copies into a ProfitInfo.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfitInfo$$JsonObjectMapper extends JsonMapper<ProfitInfo> {
  @Override
  public ProfitInfo parse(JsonParser jsonParser) throws IOException {
    ProfitInfo instance = new ProfitInfo();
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
      // Since parseField reads nothing, skipChildren carries the parser past each nested object or
      // array value in one step.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfitInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(ProfitInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
