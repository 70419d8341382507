/*
 * Reads and writes one complaint option as JSON with an id, a display name and a check_content
 * flag. parse walks a single object and passes each key to parseField. serialize writes the same
 * three keys, leaving out null strings and always writing the flag.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatComplain$ComplainItem$$JsonObjectMapper extends JsonMapper<ChatComplain.ComplainItem> {
  @Override
  public ChatComplain.ComplainItem parse(JsonParser jsonParser) throws IOException {
    ChatComplain.ComplainItem instance = new ChatComplain.ComplainItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and returns null, which the list parser in
    // ChatComplain's mapper still adds.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left under a key, so the next loop step starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatComplain.ComplainItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("check_content".equals(fieldName)) {
      // Jackson's getValueAsBoolean returns true for true, a non-zero integer or the string
      // "true", and false for any other value.
      instance.checkContent = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatComplain.ComplainItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeBooleanField("check_content", object.checkContent);

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
