/*
 * Reads and writes the JSON for ExitLinkPk, mapping the keys lid, link_pk_id, reason, type and uid
 * onto model fields that carry other names. parse loops over the object's keys and sends each
 * value to parseField. serialize writes each string only when it is non-null but always writes
 * uid.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ExitLinkPk$$JsonObjectMapper extends JsonMapper<ExitLinkPk> {
  @Override
  public ExitLinkPk parse(JsonParser jsonParser) throws IOException {
    ExitLinkPk instance = new ExitLinkPk();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null is skipped and gives null.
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
  public void parseField(ExitLinkPk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lid".equals(fieldName)) {
      // The JSON key "lid" fills liveId, and "type" below fills pkType, so JSON names and field
      // names differ.
      instance.liveId = (jsonParser.getValueAsString(null));
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = (jsonParser.getValueAsString(null));
    } else if ("reason".equals(fieldName)) {
      instance.reason = (jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.pkType = (jsonParser.getValueAsString(null));
    } else if ("uid".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null or for text that is not a number. It parses numeric
      // text, so "42" becomes 42.
      instance.uid = (jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(ExitLinkPk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.liveId != null) {
      jsonGenerator.writeStringField("lid", object.liveId);
    }

    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }

    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }

    if (object.pkType != null) {
      jsonGenerator.writeStringField("type", object.pkType);
    }
    // Written even when it is 0, so an object parsed with no uid key is written back with "uid":0.
    jsonGenerator.writeNumberField("uid", object.uid);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
