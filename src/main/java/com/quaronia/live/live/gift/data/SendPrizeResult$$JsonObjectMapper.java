/*
 * Reads and writes a SendPrizeResult as a single JSON object. "msg" and "success" are handled
 * here, and every other key goes to the LiveGift mapper, so the inherited gift fields fill the
 * same instance. Serializing writes the two strings, skipping nulls, then lets the LiveGift mapper
 * add its fields inside the same braces.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SendPrizeResult$$JsonObjectMapper extends JsonMapper<SendPrizeResult> {
  public static final JsonMapper<LiveGift> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.class);

  @Override
  public SendPrizeResult parse(JsonParser jsonParser) throws IOException {
    SendPrizeResult instance = new SendPrizeResult();
    // A parser that has not been started has no current token, so it is advanced once before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as JSON null or an array, is skipped whole and null is
      // returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendPrizeResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
    else if ("success".equals(fieldName)) {
      instance.setSuccess(jsonParser.getValueAsString(null));
    }
    else {
      COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SendPrizeResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("msg", object.getMessage());
    }
    if (object.getSuccess() != null) {
      jsonGenerator.writeStringField("success", object.getSuccess());
    }
    // Passing false makes the LiveGift fields go inside the object opened above instead of a
    // nested one.
    COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
