/*
 * Reads a JSON object that carries no data into an empty TitlePojo and writes one back. parse
 * checks that the value is an object, then walks its keys through parseField, which does nothing,
 * and lets skipChildren step over each value. serialize emits only the braces.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * TitlePojo declares no fields, so every key is skipped.
 */
public final class TitlePojo$$JsonObjectMapper extends JsonMapper<TitlePojo> {

  @Override
  public TitlePojo parse(JsonParser jsonParser) throws IOException {
    TitlePojo instance = new TitlePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, yields null. skipChildren
    // first steps past an array's contents so the caller's parser stays in line.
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
  public void parseField(TitlePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // No field to set: the value is left to the skipChildren after this call.
  }

  @Override
  public void serialize(TitlePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
