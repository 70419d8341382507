/*
 * Reads and writes TeenagerConfigData.Config as a JSON object holding two StringWithLan values,
 * title and describe, each handled by the StringWithLan mapper. parse and serialize follow the
 * same token walk and null rules as the TeenagerConfigData mapper, which calls this one for its
 * two config keys.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TeenagerConfigData$Config$$JsonObjectMapper extends JsonMapper<TeenagerConfigData.Config> {
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public TeenagerConfigData.Config parse(JsonParser jsonParser) throws IOException {
    TeenagerConfigData.Config instance = new TeenagerConfigData.Config();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, makes the whole Config null, which is how a null
    // nighttime_config or timeout_config reaches the outer object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField either consumes a nested object or ignores the key, so the following
      // skipChildren only matters for unknown keys with object or array values.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TeenagerConfigData.Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys use the same StringWithLan mapper. Other keys are ignored, and a key repeated in
    // the input keeps its last value.
    if ("describe".equals(fieldName)) {
      instance.describe = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TeenagerConfigData.Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null values are left out rather than written as JSON null, so a Config with both fields null
    // serializes to {} when writeStartAndEnd is true.
    if (object.describe != null) {
      jsonGenerator.writeFieldName("describe");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.describe, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
