/*
 * Reads a live-room toast description from a JSON object and writes it back. parse checks that the
 * input is an object, then passes each key with its value to parseField. Unknown keys and nested
 * values are skipped. serialize writes the same keys and leaves out only null strings.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveNormalToast$$JsonObjectMapper extends JsonMapper<LiveNormalToast> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveNormalToast parse(JsonParser jsonParser)
      throws IOException {
    LiveNormalToast instance = new LiveNormalToast();
    // Advances a fresh parser onto its first token so the START_OBJECT check sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as null or an array is skipped and gives a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, so the next loop step starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalToast instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // A non-numeric value gives 0, so "duration": "abc" and a missing key both leave 0.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveNormalToast object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is primitive and is always written, as false when unset.
    booleanConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.writeStringField("content_en", object.contentEn);
    }
    // duration is also primitive and is written on every call, 0 included. Only the string fields
    // are conditional.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
