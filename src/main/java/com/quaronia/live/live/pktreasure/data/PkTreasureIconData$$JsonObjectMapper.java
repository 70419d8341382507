/*
 * Converts PkTreasureIconData to and from JSON with Jackson's streaming parser and generator,
 * under the keys "progress" and "num". parse walks the fields of one object and hands each one to
 * parseField, which ignores unknown keys; serialize writes only the fields that are non-null.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkTreasureIconData$$JsonObjectMapper extends JsonMapper<PkTreasureIconData> {
  @Override
  public PkTreasureIconData parse(JsonParser jsonParser) throws IOException {
    PkTreasureIconData instance = new PkTreasureIconData();
    // A parser that has not started has no current token yet, so it is advanced once to reach the
    // opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array value that parseField did not read, so an unknown
      // structured field does not throw off the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkTreasureIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("progress".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and the text for other scalars, so a
      // number 5 becomes "5".
      instance.progress = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PkTreasureIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.progress != null) {
      jsonGenerator.writeStringField("progress", object.progress);
    }
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
