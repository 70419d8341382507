/*
 * Converts LiveTransaction to and from a JSON object with the keys "add_time", "amount", "id" and
 * "num". parseField reads add_time and id as longs and amount and num as strings. serialize writes
 * the two longs every time and the strings only when they are non-null. The note field is never
 * read or written.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveTransaction$$JsonObjectMapper extends JsonMapper<LiveTransaction> {

  @Override
  public LiveTransaction parse(JsonParser jsonParser) throws IOException {
    LiveTransaction instance = new LiveTransaction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as null, gives null, and LiveSessionData stores that null as its
    // liveTransaction.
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
  public void parseField(LiveTransaction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Falls back to 0 when the value is null or not numeric; a numeric string such as "42" gives
      // 42.
      instance.id = jsonParser.getValueAsLong();
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveTransaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
