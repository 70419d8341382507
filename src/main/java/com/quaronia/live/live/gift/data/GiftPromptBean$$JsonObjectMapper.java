/*
 * Reads and writes a GiftPromptBean as a JSON object of six string keys. parse positions the
 * parser on the object and passes each field to parseField, which stores the value text or null.
 * serialize writes the keys alphabetically and skips null ones. The model's gradientDrawable field
 * has no JSON key, so it is neither read nor written here.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftPromptBean$$JsonObjectMapper extends JsonMapper<GiftPromptBean> {
  @Override
  public GiftPromptBean parse(JsonParser jsonParser) throws IOException {
    GiftPromptBean instance = new GiftPromptBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value left unread, so the loop's next token is a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPromptBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("dialog".equals(fieldName)) {
      instance.dialog = jsonParser.getValueAsString(null);
    } else if ("end_color".equals(fieldName)) {
      // Color strings are kept exactly as given; the model prefixes them with # only when it
      // builds its background.
      instance.endColor = jsonParser.getValueAsString(null);
    } else if ("start_color".equals(fieldName)) {
      instance.startColor = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftPromptBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller owns the surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.dialog != null) {
      jsonGenerator.writeStringField("dialog", object.dialog);
    }
    if (object.endColor != null) {
      jsonGenerator.writeStringField("end_color", object.endColor);
    }
    if (object.startColor != null) {
      jsonGenerator.writeStringField("start_color", object.startColor);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
