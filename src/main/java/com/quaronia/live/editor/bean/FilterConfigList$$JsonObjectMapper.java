/*
 * Reads and writes FilterConfigList as a JSON object with one list field, an array of filter
 * configs each delegated to the FilterConfig mapper. parse checks for an object and loops over its
 * fields through parseField, which ignores names other than list. serialize writes the array back
 * when configs is not null.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FilterConfigList$$JsonObjectMapper extends JsonMapper<FilterConfigList> {
  /**
   * Used for every element of the list array, both when parsing and when writing.
   */
  public static final JsonMapper<FilterConfigList.FilterConfig> filterConfigMapper = LoganSquare.mapperFor(
      FilterConfigList.FilterConfig.class);

  @Override
  public FilterConfigList parse(JsonParser jsonParser) throws IOException {
    FilterConfigList instance = new FilterConfigList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterConfigList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FilterConfigList.FilterConfig> collection1 = new ArrayList<FilterConfigList.FilterConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FilterConfigList.FilterConfig item1 = filterConfigMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.configs = collection1;
      } else {
        // A non-array list value leaves configs null.
        instance.configs = null;
      }
    }
  }

  @Override
  public void serialize(FilterConfigList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FilterConfigList.FilterConfig> lislistClass = object.configs;
    if (lislistClass != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (FilterConfigList.FilterConfig lislistElement : lislistClass) {
        // Null configs are not written.
        if (lislistElement != null) {
          filterConfigMapper.serialize(lislistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
