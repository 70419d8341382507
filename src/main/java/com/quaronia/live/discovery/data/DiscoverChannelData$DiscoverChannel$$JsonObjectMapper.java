/*
 * Converts one DiscoverChannelData.DiscoverChannel to and from JSON. The string keys are "api",
 * "is_main" and "text", and "param" is an object of string values. parse loops over the keys and
 * lets parseField assign each known one. serialize writes back each non-null field.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverChannelData$DiscoverChannel$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.DiscoverChannel> {
  @Override
  public DiscoverChannelData.DiscoverChannel parse(JsonParser jsonParser) throws IOException {
    DiscoverChannelData.DiscoverChannel instance = new DiscoverChannelData.DiscoverChannel();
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
  public void parseField(DiscoverChannelData.DiscoverChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.getValueAsString((String) null);
    } else if ("is_main".equals(fieldName)) {
      // is_main stays a string, so a JSON true or 1 is stored as the text "true" or "1".
      instance.isMain = jsonParser.getValueAsString((String) null);
    } else if ("param".equals(fieldName)) {
      // Any value other than an object, including JSON null, sets param to null rather than
      // keeping an earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Each key is read from the field-name token before the parser moves to its value. A
          // repeated key keeps its last value, because HashMap.put replaces the earlier one.
          String lkey = jsonParser.getText();
          jsonParser.nextToken();
          // An explicit null is stored as a null entry, so the key stays in the map and serialize
          // writes it back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(lkey, null);
          } else {
            map1.put(lkey, jsonParser.getValueAsString((String) null));
          }
        }
        instance.param = map1;
      } else {
        instance.param = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverChannelData.DiscoverChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.api != null) {
      jsonGenerator.writeStringField("api", object.api);
    }
    if (object.isMain != null) {
      jsonGenerator.writeStringField("is_main", object.isMain);
    }

    Map<String, String> lmap = object.param;
    if (lmap != null) {
      jsonGenerator.writeFieldName("param");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName((entry.getKey()).toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
