/*
 * Reads and writes a BulletChat.UiItem as a flat JSON object with five keys. parse advances onto
 * the object, loops over its fields and lets parseField set the matching property, while serialize
 * emits the same keys. Strings are written only when non-null, but width and height are always
 * written, so an item read without them comes back out with 0.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BulletChat$UiItem$$JsonObjectMapper extends JsonMapper<BulletChat.UiItem> {
  @Override
  public BulletChat.UiItem parse(JsonParser jsonParser) throws IOException {
    BulletChat.UiItem instance = new BulletChat.UiItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null element inside the bullet-chat content array, is
    // skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField ignored, such as a nested value under
      // an unknown key, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BulletChat.UiItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or a non-numeric value. A numeric string such as
      // "40" is converted to 40, and a fractional 40.7 is truncated to 40.
      instance.height = jsonParser.getValueAsInt();
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BulletChat.UiItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Written unconditionally, like width below, so an unset item serializes with 0 for both.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
