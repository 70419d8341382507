/*
 * Reads and writes User.RealNameVerifyInfo as a JSON object containing an integer "status" and a
 * string "status_text". parse iterates over the fields through parseField. serialize writes status
 * every time and writes the text only if it is present.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$RealNameVerifyInfo$$JsonObjectMapper extends JsonMapper<User.RealNameVerifyInfo> {
  @Override
  public User.RealNameVerifyInfo parse(JsonParser jsonParser) throws IOException {
    User.RealNameVerifyInfo instance = new User.RealNameVerifyInfo();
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
      // Skips a nested value that parseField left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User.RealNameVerifyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      // JSON null or non-numeric text yields 0, so an unreadable status and a status of 0 look the
      // same afterwards.
      instance.status = jsonParser.getValueAsInt();
    } else if ("status_text".equals(fieldName)) {
      instance.statusText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(User.RealNameVerifyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when it is 0, because an int field has no absent state.
    jsonGenerator.writeNumberField("status", object.status);

    // A null text is omitted rather than written as JSON null.
    if (object.statusText != null) {
      jsonGenerator.writeStringField("status_text", object.statusText);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
