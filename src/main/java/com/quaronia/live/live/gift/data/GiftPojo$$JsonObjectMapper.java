/*
 * Converts GiftPojo to and from JSON with two integer keys, duration and id, and five string keys.
 * parse advances the parser onto the object, iterates its fields and hands each value to
 * parseField. serialize writes the keys in alphabetical order, with the integers always present
 * and strings only when non-null. An object read from {} therefore serializes back as
 * {"duration":0,"id":0}.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftPojo$$JsonObjectMapper extends JsonMapper<GiftPojo> {
  @Override
  public GiftPojo parse(JsonParser jsonParser) throws IOException {
    GiftPojo instance = new GiftPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so the next token is a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // getValueAsInt gives 0 for null, non-numeric strings or objects, and parses numeric
      // strings. Fractions are truncated, so "duration": 2.9 becomes 2.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("dynamic".equals(fieldName)) {
      instance.dynamic = jsonParser.getValueAsString(null);
    } else if ("face_gift".equals(fieldName)) {
      instance.faceGift = jsonParser.getValueAsString(null);
    } else if ("full_screen".equals(fieldName)) {
      instance.fullScreen = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key id fills the giftId field. The names differ, so renaming either side must
      // keep this mapping and the one in serialize in step.
      instance.giftId = jsonParser.getValueAsInt();
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so after a round trip 0 cannot be told apart from a missing duration.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.dynamic != null) {
      jsonGenerator.writeStringField("dynamic", object.dynamic);
    }
    if (object.faceGift != null) {
      jsonGenerator.writeStringField("face_gift", object.faceGift);
    }
    if (object.fullScreen != null) {
      jsonGenerator.writeStringField("full_screen", object.fullScreen);
    }
    jsonGenerator.writeNumberField("id", object.giftId);
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
