/*
 * Streams StarLevelInfo.Pojo to and from JSON: parse walks one object and passes each key to
 * parseField, which fills the icon URL and three integers, and serialize writes the same four
 * keys. StarLevel's mapper calls parse once per element of its star_level_infos array, with the
 * parser already on that element's first token.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StarLevelInfo$Pojo$$JsonObjectMapper extends JsonMapper<com.quaronia.live.data.enumerable.StarLevelInfo.Pojo> {
  @Override
  public com.quaronia.live.data.enumerable.StarLevelInfo.Pojo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.StarLevelInfo.Pojo instance = new com.quaronia.live.data.enumerable.StarLevelInfo.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null inside the array, is skipped and returns null, which
    // the caller stores as a null list entry.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the next nextToken lands on a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.live.data.enumerable.StarLevelInfo.Pojo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot turn into an int, the same result as a missing
      // key.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon_count".equals(fieldName)) {
      instance.iconCount = jsonParser.getValueAsInt();
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(com.quaronia.live.data.enumerable.StarLevelInfo.Pojo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three ints are always written, even when 0; only a null iconUrl is left out.
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("icon_count", object.iconCount);
    String lanString = object.iconUrl;
    if (lanString != null) {
      jsonGenerator.writeStringField("icon_url", lanString);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
