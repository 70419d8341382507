/*
 * Reads and writes LuckPlayData.Rule, an object of three optional strings under the keys cn, kk
 * and ug. parse walks the keys through parseField. parseField has no fallback, so any other key is
 * ignored. serialize writes only the strings that are non-null, and the LuckPlayData mapper calls
 * it with true so the braces are included.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckPlayData$Rule$$JsonObjectMapper extends JsonMapper<LuckPlayData.Rule> {
  @Override
  public LuckPlayData.Rule parse(JsonParser jsonParser) throws IOException {
    LuckPlayData.Rule instance = new com.quaronia.live.live.data.LuckPlayData.Rule();
    // Only a parser with no current token is advanced, so a nested call that starts on
    // START_OBJECT is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object rule value yields null, which the parent stores as a null rule.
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
  public void parseField(LuckPlayData.Rule instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values.
      instance.cnText = jsonParser.getValueAsString(null);
    } else if ("kk".equals(fieldName)) {
      instance.kkText = jsonParser.getValueAsString(null);
    } else if ("ug".equals(fieldName)) {
      instance.ugText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LuckPlayData.Rule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when non-null, so an empty Rule serializes as {}.
    if (object.cnText != null) {
      jsonGenerator.writeStringField("cn", object.cnText);
    }
    if (object.kkText != null) {
      jsonGenerator.writeStringField("kk", object.kkText);
    }
    if (object.ugText != null) {
      jsonGenerator.writeStringField("ug", object.ugText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
