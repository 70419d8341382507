/*
 * Reads and writes one FilterBlackList.FilterBlack entry: its id string and its model array of
 * strings. parse enters the object and passes each field to parseField, skipping unknown fields.
 * serialize writes model and id only when they are not null.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FilterBlackList$FilterBlack$$JsonObjectMapper extends JsonMapper<FilterBlackList.FilterBlack> {
  @Override
  public FilterBlackList.FilterBlack parse(JsonParser jsonParser) throws IOException {
    FilterBlackList.FilterBlack instance = new FilterBlackList.FilterBlack();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops the rest of any object or array value that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterBlackList.FilterBlack instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("model".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text: JSON null elements become null entries, and numbers or
          // booleans become their text form.
          String item1 = jsonParser.getValueAsString(null);

          collection1.add(item1);
        }
        instance.models = collection1;
      } else {
        // A non-array model value sets models to null.
        instance.models = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FilterBlackList.FilterBlack object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> lislistClass = object.models;
    if (lislistClass != null) {
      jsonGenerator.writeFieldName("model");
      jsonGenerator.writeStartArray();

      for (String lislistElement : lislistClass) {
        if (lislistElement != null) {
          // Null models are skipped, so the written array can be shorter than the list.
          jsonGenerator.writeString(lislistElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String stringValue = object.id;
    if (stringValue != null) {
      jsonGenerator.writeStringField("id" ,stringValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
