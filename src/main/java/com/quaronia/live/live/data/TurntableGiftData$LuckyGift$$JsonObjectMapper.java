/*
 * Reads and writes one LuckyGift as a JSON object whose only field is the numeric "gift_id"; any
 * other field is skipped along with its nested value.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TurntableGiftData$LuckyGift$$JsonObjectMapper extends JsonMapper<TurntableGiftData.LuckyGift> {
  @Override
  public TurntableGiftData.LuckyGift parse(JsonParser jsonParser) throws IOException {
    TurntableGiftData.LuckyGift instance = new TurntableGiftData.LuckyGift();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a number, yields null rather than an empty
    // gift.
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
  public void parseField(TurntableGiftData.LuckyGift instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number, as with "gift_id":"x".
      instance.setGiftId(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(TurntableGiftData.LuckyGift object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Always written, even when 0, because the id is a primitive with no unset state.
    jsonGenerator.writeNumberField("gift_id", object.getGiftId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
