/*
 * Reads and writes one NetTestItemInfo JSON object made of an "action" array of strings and a
 * "url" string. Fields with other names are ignored on read, and on write only non-null values
 * appear.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NetTestInfo$NetTestItemInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo.NetTestItemInfo> {
  @Override
  public NetTestInfo.NetTestItemInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo.NetTestItemInfo instance = new NetTestInfo.NetTestItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, which the NetTestInfo mapper then stores as a list
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any ignored field whose value is an object or array, keeping the loop at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetTestInfo.NetTestItemInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null string in the list, and numbers or booleans come
          // back as their text, for example 5 as "5".
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.actionList = collection1;
      } else {
        // Any non-array value, JSON null included, leaves actionList null.
        instance.actionList = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NetTestInfo.NetTestItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<String> collection = object.actionList;
    if (collection != null) {
      jsonGenerator.writeFieldName("action");
      jsonGenerator.writeStartArray();
      for (String string1 : collection) {
        // Null entries are dropped, so a list ["a", null] is written as ["a"].
        if (string1 != null) {
          jsonGenerator.writeString(string1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
