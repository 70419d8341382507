/*
 * Converts ProfitInfo.ExchangeNiceInfo to and from a JSON object with two keys: "can", held in
 * canExchange, and "url". parse reads the fields one by one through parseField, ignores names it
 * does not know, and returns null for any value that is not an object.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfitInfo$ExchangeNiceInfo$$JsonObjectMapper extends JsonMapper<ProfitInfo.ExchangeNiceInfo> {
  @Override
  public ProfitInfo.ExchangeNiceInfo parse(JsonParser jsonParser) throws IOException {
    ProfitInfo.ExchangeNiceInfo instance = new ProfitInfo.ExchangeNiceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(ProfitInfo.ExchangeNiceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can".equals(fieldName)) {
      // getValueAsBoolean gives false for a value it cannot read as a boolean; a missing "can" key
      // also leaves the field at false.
      instance.canExchange = jsonParser.getValueAsBoolean();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfitInfo.ExchangeNiceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // canExchange is a primitive and is always written, while url is written only when it is set.
    jsonGenerator.writeBooleanField("can", object.canExchange);

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
