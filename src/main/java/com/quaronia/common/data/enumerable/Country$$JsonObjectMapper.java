/*
 * Converts Country objects to and from JSON with a streaming Jackson parser and generator, and
 * handles only the keys cn, en, id and prefix. parse walks the object's fields and passes each
 * value to parseField, which fills the matching field. serialize writes the same four keys back,
 * so countryCode, status, channel and both initials never pass through this mapper and stay null
 * on a parsed object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Country$$JsonObjectMapper extends JsonMapper<Country> {

  @Override
  public Country parse(JsonParser jsonParser) throws IOException {
    Country instance = new Country();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, gives null. skipChildren moves past
    // an array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser still sits on the value. skipChildren jumps over a nested
      // object or array under an unknown key and does nothing for scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Country instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      instance.chineseName = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.countryId = jsonParser.getValueAsString(null);
    } else if ("prefix".equals(fieldName)) {
      instance.phonePrefix = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Country object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so a key that was missing on
    // parse stays missing on output.
    if (object.chineseName != null) {
      jsonGenerator.writeStringField("cn", object.chineseName);
    }
    if (object.englishName != null) {
      jsonGenerator.writeStringField("en", object.englishName);
    }
    if (object.countryId != null) {
      jsonGenerator.writeStringField("id", object.countryId);
    }
    if (object.phonePrefix != null) {
      jsonGenerator.writeStringField("prefix", object.phonePrefix);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
