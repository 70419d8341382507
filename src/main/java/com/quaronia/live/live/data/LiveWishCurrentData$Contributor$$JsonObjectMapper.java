/*
 * Reads and writes LiveWishCurrentData.Contributor objects, which carry the two keys avatar and
 * user_id. parse loops over the keys and calls parseField for each one. parseField has no fallback
 * branch, so any other key is ignored and then skipped by the loop's skipChildren. serialize
 * writes the two fields back, and the LiveWishCurrentData mapper calls it once per list element.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveWishCurrentData$Contributor$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData.Contributor> {
  @Override
  public LiveWishCurrentData.Contributor parse(JsonParser jsonParser) throws IOException {
    LiveWishCurrentData.Contributor instance = new com.quaronia.live.live.data.LiveWishCurrentData.Contributor();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null for a non-object is why the parent mapper can add null entries to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishCurrentData.Contributor instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("user_id".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or a non-numeric string, which cannot be told apart
      // from a real id of 0.
      instance.userId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LiveWishCurrentData.Contributor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The avatar key is left out when the avatar is null, so parsing the output back restores
    // null.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    // user_id is written on every call, so a Contributor whose id was never set goes out as 0.
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
