/*
 * Maps User.OrderInfo to a JSON object with the keys "url" (clickAction), "label_str" (label) and
 * "tab_show" (tabShow). parse reads field by field through parseField, and serialize writes the
 * two strings only when they are set. The flag goes through the shared converter in both
 * directions.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$OrderInfo$$JsonObjectMapper extends JsonMapper<User.OrderInfo> {
  /**
   * Used by both parseField and serialize for tabShow.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public User.OrderInfo parse(JsonParser jsonParser) throws IOException {
    // Created before the token check. When the input turns out not to be an object, it is dropped
    // and null is returned.
    User.OrderInfo instance = new User.OrderInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value, lets parseField consume it and then skips
    // anything nested. A repeated key overwrites the earlier value, so the last one wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User.OrderInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // Passing null as the default makes JSON null, objects and arrays give null. Numbers and
      // booleans become their text, so 12 is stored as "12".
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("label_str".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("tab_show".equals(fieldName)) {
      instance.tabShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(User.OrderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Absent strings produce no key at all instead of a null entry.
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("url", object.clickAction);
    }

    if (object.label != null) {
      jsonGenerator.writeStringField("label_str", object.label);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.tabShow, "tab_show", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
