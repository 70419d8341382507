/*
 * Reads and writes ClassEvent JSON objects. There is no parent mapper: parseField ignores keys it
 * does not recognise, and parse then skips any nested value those keys carried. serialize writes
 * strings only when they are non-null and always writes the two longs, so a missing uid or
 * activity_id comes back as 0.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ClassEvent$$JsonObjectMapper extends JsonMapper<ClassEvent> {
  @Override
  public ClassEvent parse(JsonParser jsonParser) throws IOException {
    ClassEvent instance = new ClassEvent();
    // Only a parser with no current token is advanced; one already on a nested value is used as
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null instead of an empty event.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an ignored key, keeping the loop positioned on the next
      // field name. It does nothing after a scalar value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClassEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and converts other
      // scalars to text, so "desc": 5 is stored as "5".
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("activity_id".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be converted, for example null or a
      // non-numeric string. A numeric string such as "42" gives 42.
      instance.activityId = jsonParser.getValueAsLong();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("click_url".equals(fieldName)) {
      // There is no else branch, so unknown keys are dropped rather than raising an error.
      instance.clickUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ClassEvent object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    // Written even when it is 0, because a primitive long has no absent state; an omitted
    // activity_id is written back as 0.
    jsonGenerator.writeNumberField("activity_id", object.activityId);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // Like activity_id, uid is always written, even when it is 0.
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
