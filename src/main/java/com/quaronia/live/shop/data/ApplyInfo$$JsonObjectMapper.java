/*
 * Reads and writes ApplyInfo as a JSON object with Jackson's streaming parser and generator. parse
 * walks the object's keys and hands each value to parseField, which sets honestAmount from
 * "honest_amount" and license from "license" and ignores any other key; serialize writes the two
 * keys back.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ApplyInfo$$JsonObjectMapper extends JsonMapper<ApplyInfo> {

  @Override
  public ApplyInfo parse(JsonParser jsonParser) throws IOException {
    ApplyInfo instance = new ApplyInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, gives null; skipChildren first steps
    // over a whole array.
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
  public void parseField(ApplyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("honest_amount".equals(fieldName)) {
      // Gives 0 for a JSON null or a non-numeric value; a numeric string such as "12" gives 12.
      instance.honestAmount = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApplyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("honest_amount", object.honestAmount);
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
