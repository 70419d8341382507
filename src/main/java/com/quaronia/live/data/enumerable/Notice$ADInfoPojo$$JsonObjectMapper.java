/*
 * Converts the advertisement block of a notice between JSON and Notice.ADInfoPojo using Jackson
 * streaming calls. parse walks the object's keys and hands each one to parseField, which fills the
 * matching field. serialize writes the fields back, and wraps them in braces only when asked, so a
 * caller can embed them in an object it has already opened. Keys other than ad_info, tips and
 * is_advert are skipped, so extra server fields do not break parsing.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$ADInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.ADInfoPojo> {
  @Override
  public Notice.ADInfoPojo parse(JsonParser jsonParser) throws IOException {
    Notice.ADInfoPojo instance = new Notice.ADInfoPojo();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField left a nested object or array unread (an unknown key), this jumps past it
      // so the loop resumes at the next field name; after a scalar or a fully consumed value it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notice.ADInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // A non-object value, JSON null included, sets adInfo to null rather than to an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
            continue;
          }
          // Scalars are kept as text, so {"w": 320} stores the string "320".
          String value1 = jsonParser.getValueAsString(null);
          map1.put(key1, value1);
        }
        instance.adInfo = map1;
      } else {
        instance.adInfo = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.adTip = jsonParser.getValueAsString(null);
    } else if ("is_advert".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, so a malformed
      // flag reads the same as a missing one.
      int value2 = jsonParser.getValueAsInt();
      instance.isAdvert = value2;
    }
  }

  @Override
  public void serialize(Notice.ADInfoPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> map1 = instance.adInfo;
    // A null map writes no ad_info key at all, while null values inside the map are written as
    // JSON null.
    if (map1 != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      Iterator<Map.Entry<String, String>> iterator1 = map1.entrySet().iterator();
      while (iterator1.hasNext()) {
        Map.Entry<String, String> entry1 = iterator1.next();
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    String value2 = instance.adTip;
    if (value2 != null) {
      jsonGenerator.writeStringField("tips", value2);
    }
    int value1 = instance.isAdvert;
    // is_advert is always written, even when 0, since an int field has no absent state.
    jsonGenerator.writeNumberField("is_advert", value1);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
