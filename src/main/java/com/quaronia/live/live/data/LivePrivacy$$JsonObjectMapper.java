/*
 * Maps LivePrivacy to and from its text and value fields. parse walks the object, and parseField
 * fills the two known keys and skips any others. serialize leaves out text when it is null but
 * always writes value, so new LivePrivacy() serializes as {"value":0}.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePrivacy$$JsonObjectMapper extends JsonMapper<LivePrivacy> {
  @Override
  public LivePrivacy parse(JsonParser jsonParser) throws IOException {
    LivePrivacy instance = new LivePrivacy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, and the response mapper adds such nulls to its list
    // unchanged.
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
  public void parseField(LivePrivacy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // A value that cannot be read as a number falls back to 0, which isEnabled reports as false.
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LivePrivacy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
