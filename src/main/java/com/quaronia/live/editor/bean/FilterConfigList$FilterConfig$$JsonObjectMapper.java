/*
 * Reads and writes a single FilterConfigList.FilterConfig: the id string, the index number and the
 * selected flag. The flag goes through a BooleanTypeConverter in both directions. Unknown fields
 * are skipped during parse.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FilterConfigList$FilterConfig$$JsonObjectMapper extends JsonMapper<FilterConfigList.FilterConfig> {
  /**
   * One converter instance serves every parse and write.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public FilterConfigList.FilterConfig parse(JsonParser jsonParser) throws IOException {
    FilterConfigList.FilterConfig instance = new FilterConfigList.FilterConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object.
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
  public void parseField(FilterConfigList.FilterConfig instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot read as a number, such as null or text that
      // does not parse.
      instance.index = jsonParser.getValueAsInt();
    } else if ("selected".equals(fieldName)) {
      instance.selected = booleanConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(FilterConfigList.FilterConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String stringValue = object.id;
    if (stringValue != null) {
      jsonGenerator.writeStringField("id", stringValue);
    }

    // index is a primitive and is always written; an unset index is written as 0.
    jsonGenerator.writeNumberField("index", object.index);

    // The true argument tells the converter to write the "selected" field name before the value.
    booleanConverter.serialize(object.selected, "selected", true ,jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
