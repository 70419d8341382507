/*
 * Converts AdLogAgent.LocalPojo to and from JSON of the form {"logs":[{...},...]}, where each log
 * is a flat object of string values. parse walks the top-level object key by key and passes each
 * value to parseField, which fills logs. serialize writes the same shape back. LoganSquare calls
 * these methods when AdLogAgent's LogSerializer turns a batch of log maps into text or reads one
 * back.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AdLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<AdLogAgent.LocalPojo> {
  @Override
  public AdLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    AdLogAgent.LocalPojo instance = new AdLogAgent.LocalPojo();
    // A fresh parser has no current token yet, so one is read first; a parser that a caller has
    // already positioned keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of an unrecognised key; after logs is read the parser sits
      // on END_ARRAY, so this step does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logs".equals(fieldName)) {
      // A logs value that is not an array, such as JSON null, leaves logs null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<java.util.Map<java.lang.String, java.lang.String>> collection1 = new ArrayList<java.util.Map<java.lang.String, java.lang.String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          java.util.Map<java.lang.String, java.lang.String> collection1_item = null;
          // Array items that are not objects are kept as null entries, so list positions match
          // array positions.
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            java.util.Map<java.lang.String, java.lang.String> collection2_map = new HashMap<java.lang.String, java.lang.String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String name = jsonParser.getText();
              String value;
              jsonParser.nextToken();
              // JSON null is stored as a null value under its key; other scalars go through
              // getValueAsString, so 3 is stored as "3".
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                collection2_map.put(name, null);
              } else {
                value = jsonParser.getValueAsString(null);
                collection2_map.put(name, value);
              }
            }
            collection1_item = collection2_map;
          }
          collection1.add(collection1_item);
        }
        instance.logs = collection1;
      } else {
        instance.logs = null;
      }
    }
  }

  @Override
  public void serialize(AdLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<java.util.Map<java.lang.String, java.lang.String>> list = object.logs;
    if (list != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (java.util.Map<java.lang.String, java.lang.String> elem : list) {
        // Null entries are left out of the array, so the list [m, null] is written as a
        // one-element array.
        if (elem != null) {
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, String> entry : elem.entrySet()) {
            jsonGenerator.writeFieldName(entry.getKey().toString());
            if (entry.getValue() != null) {
              jsonGenerator.writeString(entry.getValue());
            } else {
              jsonGenerator.writeNull();
            }
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
