/*
 * Maps CancelInvitePkNormal to JSON. parse reads one object, and parseField fills the four
 * declared fields, ignoring other keys since the type has no base mapper. serialize always writes
 * inviter_lid and writes the three string fields only when non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancelInvitePkNormal$$JsonObjectMapper extends JsonMapper<CancelInvitePkNormal> {
  @Override
  public CancelInvitePkNormal parse(JsonParser jsonParser) throws IOException {
    CancelInvitePkNormal instance = new CancelInvitePkNormal();
    // Advances a fresh parser to its first token; an already positioned parser is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Skips the nested value of an ignored key so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CancelInvitePkNormal instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("inviter_lid".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be converted, such as JSON null or an
      // object, and parses numeric text, so "42" gives 42.
      instance.inviterLid = jsonParser.getValueAsLong();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancelInvitePkNormal object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // inviterLid is a primitive and is written even when 0, so output always carries inviter_lid.
    jsonGenerator.writeNumberField("inviter_lid", object.inviterLid);
    String string = object.linkPkId;
    if (string != null) {
      jsonGenerator.writeStringField("link_pk_id", string);
    }
    String string1 = object.reason;
    if (string1 != null) {
      jsonGenerator.writeStringField("reason", string1);
    }
    String string2 = object.type;
    if (string2 != null) {
      jsonGenerator.writeStringField("type", string2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
