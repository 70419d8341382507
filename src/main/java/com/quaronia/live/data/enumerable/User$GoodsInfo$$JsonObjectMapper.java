/*
 * Reads and writes User.GoodsInfo as a JSON object with two integer keys, "is_display" and
 * "light_achieve_num". parse loops over the object's fields and passes each one to parseField, and
 * serialize writes both fields back.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$GoodsInfo$$JsonObjectMapper extends JsonMapper<User.GoodsInfo> {
  @Override
  public User.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    User.GoodsInfo instance = new User.GoodsInfo();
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
      // If a key's value is an object or array that parseField did not consume, it is skipped
      // whole here, so the next pass starts at the following field name or at the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_display".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for text that is not a number, and it parses
      // numeric text, so "3" becomes 3.
      instance.isDisplay = jsonParser.getValueAsInt();
    } else if ("light_achieve_num".equals(fieldName)) {
      instance.lightAchieveNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(User.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both ints are written whether or not they were present on input, so a key that was missing
    // when read comes back as 0.
    jsonGenerator.writeNumberField("is_display", object.isDisplay);
    jsonGenerator.writeNumberField("light_achieve_num", object.lightAchieveNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
