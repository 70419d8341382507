/*
 * Maps a TextItem to and from a JSON object with a single "text" key. Other keys are read past and
 * ignored, and the key is left out when writing if text is null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NoticeText$TextItem$$JsonObjectMapper extends JsonMapper<NoticeText.TextItem> {
  @Override
  public NoticeText.TextItem parse(JsonParser jsonParser) throws IOException {
    NoticeText.TextItem instance = new NoticeText.TextItem();
    // Step onto the first token when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null array element, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values under unknown keys, so the loop stays on the key level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeText.TextItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // Null, or any value that cannot be read as a string, leaves text null.
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NoticeText.TextItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Omitting a null text means reading it back gives null again.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
