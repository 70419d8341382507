/*
 * Converts between JSON and CancelInvitePkMulti: parse walks one object key by key and hands each
 * value to parseField, which fills linkPkId and msg; serialize writes the same two keys back.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancelInvitePkMulti$$JsonObjectMapper extends JsonMapper<CancelInvitePkMulti> {
  @Override
  public CancelInvitePkMulti parse(JsonParser jsonParser) throws IOException {
    CancelInvitePkMulti instance = new CancelInvitePkMulti();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, yields null; skipChildren first
    // steps past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array value, so the loop's next token is again a field name;
      // keys that parseField ignores are passed over this way.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CancelInvitePkMulti instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancelInvitePkMulti object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out instead of being written as a JSON null.
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
