/*
 * Reads and writes RecommendReason as a flat JSON object of five string keys. parse steps onto the
 * object and passes each key to parseField, which sets the matching field and ignores other keys.
 * serialize writes only the fields that are not null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendReason$$JsonObjectMapper extends JsonMapper<RecommendReason> {
  @Override
  public RecommendReason parse(JsonParser jsonParser) throws IOException {
    RecommendReason instance = new RecommendReason();
    // Advance a fresh parser onto its first token before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren moves past any nested value it did not read, so each pass
    // starts at a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Null, or any value that cannot be read as a string, leaves the field null; unknown keys
    // change nothing.
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("rectext".equals(fieldName)) {
      instance.rectext = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out, so reading the output back leaves it null.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    if (object.rectext != null) {
      jsonGenerator.writeStringField("rectext", object.rectext);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
