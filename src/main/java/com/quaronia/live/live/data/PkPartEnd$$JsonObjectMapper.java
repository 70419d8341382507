/*
 * Maps PkPartEnd to and from JSON. It uses the class's setters and getters for part, result,
 * vitality and other_vitality, and its public fields for is_show_pk_level and the two level keys.
 * parse walks one object's keys; serialize writes them in alphabetical order.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkPartEnd$$JsonObjectMapper extends JsonMapper<PkPartEnd> {
  @Override
  public PkPartEnd parse(JsonParser jsonParser) throws IOException {
    PkPartEnd instance = new PkPartEnd();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under an unknown key; otherwise it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkPartEnd instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_show_pk_level".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true or a non-zero integer and false for null, so
      // "is_show_pk_level": 1 sets the flag.
      instance.isShowPkLevel = jsonParser.getValueAsBoolean();
    } else if ("left_pk_level".equals(fieldName)) {
      // getValueAsInt gives 0 for null or a non-numeric string, matching an absent key.
      instance.leftPkLevel = jsonParser.getValueAsInt();
    } else if ("other_vitality".equals(fieldName)) {
      instance.setOtherVitality(jsonParser.getValueAsInt());
    } else if ("part".equals(fieldName)) {
      instance.setPart(jsonParser.getValueAsInt());
    } else if ("result".equals(fieldName)) {
      // JSON null leaves result null, and serialize then omits the key.
      instance.setResult(jsonParser.getValueAsString(null));
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.getValueAsInt();
    } else if ("vitality".equals(fieldName)) {
      instance.setVitality(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(PkPartEnd object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field but result is written unconditionally, so absent numbers and the flag come out
    // as 0 and false.
    jsonGenerator.writeBooleanField("is_show_pk_level", object.isShowPkLevel);
    jsonGenerator.writeNumberField("left_pk_level", object.leftPkLevel);
    jsonGenerator.writeNumberField("other_vitality", object.getOtherVitality());
    jsonGenerator.writeNumberField("part", object.getPart());
    if (object.getResult() != null) {
      jsonGenerator.writeStringField("result", object.getResult());
    }
    jsonGenerator.writeNumberField("right_pk_level", object.rightPkLevel);
    jsonGenerator.writeNumberField("vitality", object.getVitality());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
