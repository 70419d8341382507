/*
 * Converts a single WordItem to and from a flat JSON object with the keys "words" and "id"; parse
 * passes over any other key and skips its nested value.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SensitiveWordListData$WordItem$$JsonObjectMapper extends JsonMapper<SensitiveWordListData.WordItem> {
  @Override
  public SensitiveWordListData.WordItem parse(JsonParser jsonParser) throws IOException {
    SensitiveWordListData.WordItem instance = new SensitiveWordListData.WordItem();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SensitiveWordListData.WordItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("words".equals(fieldName)) {
      // Returns null for JSON null, objects and arrays, and the text of any other scalar, so
      // "words": 7 is stored as "7".
      instance.words = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Values that cannot be read as a number fall back to 0: "12" gives 12, while "abc" or null
      // gives 0.
      instance.wordId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SensitiveWordListData.WordItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.words != null) {
      jsonGenerator.writeStringField("words", object.words);
    }
    // id is always written, so an item parsed without "id" is written back with "id": 0, while a
    // null words key is left out.
    jsonGenerator.writeNumberField("id", object.wordId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
