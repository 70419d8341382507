/*
 * Reads and writes LuckPlayItem objects with the keys id, name, pic_url, price and special. Every
 * value goes through the item's setters and getters rather than its fields. parse walks the keys
 * through parseField, which ignores any other key because it has no fallback branch. serialize
 * writes the three ints on every call and the two strings only when non-null. The extra field has
 * no branch here, so it is neither read nor written.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckPlayItem$$JsonObjectMapper extends JsonMapper<LuckPlayItem> {
  @Override
  public LuckPlayItem parse(JsonParser jsonParser) throws IOException {
    LuckPlayItem instance = new com.quaronia.live.live.data.LuckPlayItem();
    // A parser without a current token is moved to its first token. A nested call already on
    // START_OBJECT is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, which the LuckPlayData mapper adds to its gift list as is.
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
  public void parseField(LuckPlayItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt reads JSON null as 0 and parses a numeric string, so "15" becomes 15.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsInt());
    } else if ("special".equals(fieldName)) {
      instance.setSpecial(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(LuckPlayItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id, price and special are written even when 0, so an unset item still writes all three.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPicUrl() != null) {
      jsonGenerator.writeStringField("pic_url", object.getPicUrl());
    }
    jsonGenerator.writeNumberField("price", object.getPrice());
    jsonGenerator.writeNumberField("special", object.getSpecial());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
