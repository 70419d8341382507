/*
 * Reads and writes a single wish contributor as a JSON object with "avatar" and "user_id". parse
 * follows the same walk as the other mappers here, and parseField ignores any other name, since
 * there is no superclass mapper to pass it to. serialize omits a null avatar but always writes
 * user_id, as 0 when unset.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveWishCurrentData$Contributor$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData.Contributor> {
  @Override
  public LiveWishCurrentData.Contributor parse(JsonParser jsonParser) throws IOException {
    LiveWishCurrentData.Contributor instance = new LiveWishCurrentData.Contributor();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which the list-building caller adds as is.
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
      // A value that can't be read as a long becomes 0.
      instance.userId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LiveWishCurrentData.Contributor object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    jsonGenerator.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
