/*
 * Maps the OffSale entry to a JSON object holding only "id"; parse ignores other keys and skips
 * their nested values, and serialize writes just that key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopBubbleData$OffSale$$JsonObjectMapper extends JsonMapper<ShopBubbleData.OffSale> {
  @Override
  public ShopBubbleData.OffSale parse(JsonParser jsonParser) throws IOException {
    ShopBubbleData.OffSale instance = new ShopBubbleData.OffSale();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object value yields null, which ShopBubbleData then stores as its
    // offSale.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBubbleData.OffSale instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for null or for text that is not a number, so "id": "42" becomes 42
      // and "id": "x" becomes 0.
      instance.setSaleId(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(ShopBubbleData.OffSale object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so an entry parsed without "id" is written back with "id": 0.
    jsonGenerator.writeNumberField("id", object.getSaleId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
