/*
 * Reads and writes Vitality as JSON. It maps "avatar" to avatars, "is_hidden" to hidden and
 * "vitality" to vitalityValue, while "lid", "result" and "uid" map to fields of the same name.
 * parse loops over the object's keys and hands each value to parseField. serialize always writes
 * the primitive fields, and writes the list and result only when they are non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Vitality$$JsonObjectMapper extends JsonMapper<Vitality> {
  @Override
  public Vitality parse(JsonParser jsonParser) throws IOException {
    Vitality instance = new Vitality();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object makes parse skip the value and return null.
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
  public void parseField(Vitality instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // Only a JSON array fills avatars; null or any other value sets it to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = null;
          
          // A JSON null entry becomes a null string in the list.
          item = jsonParser.getValueAsString(null);

          list.add(item);
        }
        instance.avatars = list;
      } else {
        instance.avatars = null;
      }
    } else if ("is_hidden".equals(fieldName)) {
      // getValueAsBoolean gives false for a value it cannot read as a boolean, so a bad flag, like
      // a missing one, leaves hidden false.
      instance.hidden = jsonParser.getValueAsBoolean();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsLong();
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("vitality".equals(fieldName)) {
      instance.vitalityValue = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Vitality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lista = object.avatars;
    if (lista != null) {
      jsonGenerator.writeFieldName("avatar");
      jsonGenerator.writeStartArray();
      for (String element : lista) {
        // Null entries are skipped, so ["a", null] is written back as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Written even when false, so the output always carries is_hidden, lid, uid and vitality.
    jsonGenerator.writeBooleanField("is_hidden", object.hidden);
    
    jsonGenerator.writeNumberField("lid", object.lid);
    if (object.result != null) {
      jsonGenerator.writeStringField("result", object.result);
    }
    
    jsonGenerator.writeNumberField("uid", object.uid);
    
    jsonGenerator.writeNumberField("vitality", object.vitalityValue);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
