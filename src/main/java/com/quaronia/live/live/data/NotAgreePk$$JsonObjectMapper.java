/*
 * Maps NotAgreePk to and from JSON. parse accepts only an object, hands each name/value pair to
 * parseField and skips leftover nested content, so unknown object or array fields do not derail
 * the loop; names not listed are ignored. invitee_lid is read as a number and invitee_uid as a
 * string. serialize always writes invitee_lid and writes each string only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NotAgreePk$$JsonObjectMapper extends JsonMapper<NotAgreePk> {
  @Override
  public NotAgreePk parse(JsonParser jsonParser) throws IOException {
    NotAgreePk instance = new NotAgreePk();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input is skipped and produces null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, and does nothing for
      // scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NotAgreePk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invitee_lid".equals(fieldName)) {
      // Coerced to long: "1024" becomes 1024, while null or non-numeric text becomes 0.
      instance.inviteeLid = jsonParser.getValueAsLong();
    }
    else if ("invitee_uid".equals(fieldName)) {
      // getValueAsString also turns a number into text, so 77 is stored as "77"; objects and
      // arrays give null.
      instance.inviteeUid = jsonParser.getValueAsString(null);
    }
    else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    }
    else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    }
    else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NotAgreePk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A long has no null state, so 0 is written when the value was never set.
    jsonGenerator.writeNumberField("invitee_lid", object.inviteeLid);
    if (object.inviteeUid != null) {
      jsonGenerator.writeStringField("invitee_uid", object.inviteeUid);
    }
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
