/*
 * Reads and writes LiveRankEntranceData as JSON through Jackson's streaming parser and generator.
 * parse walks the object's fields and hands each one to parseField, which fills isShow from
 * "is_show" and linkUrl from "redirect_url"; any other key is ignored. serialize writes the same
 * two keys back.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveRankEntranceData$$JsonObjectMapper extends JsonMapper<LiveRankEntranceData> {
  @Override
  public LiveRankEntranceData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LiveRankEntranceData instance = new com.quaronia.live.data.enumerable.LiveRankEntranceData();
    // A fresh parser has no current token, so it is advanced once; this lets parse start either
    // before the object or on its opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as an array or null, is skipped whole and the result is null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a field was left unread, for example a nested object under an unknown key, this skips
      // past it so the next nextToken lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveRankEntranceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_show".equals(fieldName)) {
      instance.isShow = jsonParser.getValueAsBoolean();
    } else if ("redirect_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveRankEntranceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("is_show", object.isShow);
    // A null linkUrl leaves the key out, while is_show is always written, even when false.
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("redirect_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
