/*
 * Converts OrderActivityData to and from a JSON object with the string keys
 * "product_activity_name" and "product_activity_value". parse loops from the object start to its
 * end, stepping to each value before parseField copies it into the matching field. serialize omits
 * a key whose field is null, so parsing the output back gives the same two fields.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class OrderActivityData$$JsonObjectMapper extends JsonMapper<OrderActivityData> {

  @Override
  public OrderActivityData parse(JsonParser jsonParser) throws IOException {
    OrderActivityData instance = new OrderActivityData();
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
      // Ignored keys may hold objects or arrays; skipping them here keeps the next nextToken on a
      // field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderActivityData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("product_activity_name".equals(fieldName)) {
      instance.productActivityName = jsonParser.getValueAsString(null);
    } else if ("product_activity_value".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and the text of a
      // number or boolean, so true becomes "true".
      instance.productActivityValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderActivityData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productActivityName != null) {
      jsonGenerator.writeStringField("product_activity_name", object.productActivityName);
    }
    if (object.productActivityValue != null) {
      jsonGenerator.writeStringField("product_activity_value", object.productActivityValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
