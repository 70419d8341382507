/*
 * Converts HonestMoneyConfig to and from a JSON object with the string keys "amount" and "status".
 * parse steps to the object start and loops until its end, letting parseField copy each known key
 * while other keys are skipped. serialize writes each key only when its field is non-null.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HonestMoneyConfig$$JsonObjectMapper extends JsonMapper<HonestMoneyConfig> {

  @Override
  public HonestMoneyConfig parse(JsonParser jsonParser) throws IOException {
    HonestMoneyConfig instance = new HonestMoneyConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null rather than an empty config.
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
  public void parseField(HonestMoneyConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // status is kept as text even when sent as a number, so 1 becomes "1"; a JSON null leaves it
      // null.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HonestMoneyConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
