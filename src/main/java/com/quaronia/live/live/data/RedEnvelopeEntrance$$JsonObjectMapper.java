/*
 * Converts RedEnvelopeEntrance to and from a JSON object with the keys amount, count_down, icon
 * and tips. parse uses the same loop as the other mappers here: it requires an object, advances to
 * each value, calls parseField, then skips any unread nested value. Unknown keys are ignored, and
 * a non-object input yields null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedEnvelopeEntrance$$JsonObjectMapper extends JsonMapper<RedEnvelopeEntrance> {
  @Override
  public RedEnvelopeEntrance parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeEntrance instance = new RedEnvelopeEntrance();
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
  public void parseField(RedEnvelopeEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsInt();
    } else if ("count_down".equals(fieldName)) {
      instance.countDown = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array value, so icon
      // stays null instead of holding text.
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedEnvelopeEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The two ints are always written, as 0 when never set.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("count_down", object.countDown);
    // Strings are written only when non-null, so a null field comes out as an absent key, and
    // parse leaves it null again.
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
