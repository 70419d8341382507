/*
 * Converts RedEnvelopeConfig to and from a flat JSON object with snake_case keys. parse checks
 * that the parser is on an object, then hands each key and its value to parseField, which copies
 * the known keys onto a new config. Keys that are absent or unknown leave the field initializers
 * of RedEnvelopeConfig in place, so a partial payload keeps those defaults. serialize writes all
 * seven fields every time, and the two flags go through the shared boolean converter.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedEnvelopeConfig$$JsonObjectMapper extends JsonMapper<RedEnvelopeConfig> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public RedEnvelopeConfig parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeConfig instance = new RedEnvelopeConfig();
    // A parser that has not been advanced yet has no current token, so step once; a mapper nested
    // inside another parse already sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, a number or an array, is skipped whole and
    // gives null instead of a config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the key to its value before dispatching. skipChildren afterwards jumps over any
      // nested object or array that parseField left unread, so the loop resumes at the next key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedEnvelopeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anchor_visibility".equals(fieldName)) {
      instance.anchorVisibility = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("audience_visibility".equals(fieldName)) {
      instance.audienceVisibility = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("delay".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, so "delay": "x" overwrites the
      // default 5 with 0.
      instance.delay = jsonParser.getValueAsInt();
    } else if ("max_amount".equals(fieldName)) {
      instance.maxAmount = jsonParser.getValueAsInt();
    } else if ("max_quantity".equals(fieldName)) {
      instance.maxQuantity = jsonParser.getValueAsInt();
    } else if ("min_amount".equals(fieldName)) {
      instance.minAmount = jsonParser.getValueAsInt();
    } else if ("min_quantity".equals(fieldName)) {
      instance.minQuantity = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RedEnvelopeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    booleanConverter.serialize(object.anchorVisibility, "anchor_visibility", true, jsonGenerator);
    booleanConverter.serialize(object.audienceVisibility, "audience_visibility", true, jsonGenerator);
    jsonGenerator.writeNumberField("delay", object.delay);
    jsonGenerator.writeNumberField("max_amount", object.maxAmount);
    jsonGenerator.writeNumberField("max_quantity", object.maxQuantity);
    jsonGenerator.writeNumberField("min_amount", object.minAmount);
    jsonGenerator.writeNumberField("min_quantity", object.minQuantity);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
