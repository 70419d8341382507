/*
 * Converts User.DealOrderInfo to and from JSON with a streaming Jackson parser and generator,
 * pairing the key "label_str" with label, "url" with link and "tab_show" with show. parse walks
 * one object and hands each value to parseField, which ignores keys it does not know. serialize
 * writes the same three keys back. The converter below is the one state both directions share.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$DealOrderInfo$$JsonObjectMapper extends JsonMapper<User.DealOrderInfo> {
  /**
   * One static instance serves parseField and serialize, so the show flag is read and written by
   * the same converter.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public User.DealOrderInfo parse(JsonParser jsonParser) throws IOException {
    User.DealOrderInfo instance = new User.DealOrderInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a bare value or an array gives null instead of an object; skipChildren steps
    // over a whole array so the caller's parser resumes after it.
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
  public void parseField(User.DealOrderInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label_str".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("tab_show".equals(fieldName)) {
      instance.show = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(User.DealOrderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null string is left out rather than written as JSON null, so reading the output back
    // leaves label null again.
    if (object.label != null) {
      jsonGenerator.writeStringField("label_str", object.label);
    }

    if (object.link != null) {
      jsonGenerator.writeStringField("url", object.link);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.show, "tab_show", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
