/*
 * Reads and writes CloseLinkPk as JSON: parse loops over the keys of one object and lets
 * parseField keep link_pk_id and reason, and serialize emits the non-null ones.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CloseLinkPk$$JsonObjectMapper extends JsonMapper<CloseLinkPk> {
  @Override
  public CloseLinkPk parse(JsonParser jsonParser) throws IOException {
    CloseLinkPk instance = new CloseLinkPk();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace; each pass reads the key, moves onto its value
    // and then lets parseField handle it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CloseLinkPk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_pk_id".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text, so 42 becomes "42"; a JSON
      // null, object or array value gives null.
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CloseLinkPk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
