/*
 * Maps the nested PkInfo object to and from its two int fields. parse reads the object field by
 * field through parseField, which knows only vitality and other_vitality and ignores every other
 * name. serialize always writes both numbers, so an empty object parses to zeros and serializes
 * back as {"other_vitality":0,"vitality":0}.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkResultOld$PkInfo$$JsonObjectMapper extends JsonMapper<LivePkResultOld.PkInfo> {
  @Override
  public LivePkResultOld.PkInfo parse(JsonParser jsonParser) throws IOException {
    LivePkResultOld.PkInfo instance = new LivePkResultOld.PkInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as pk_info: null, makes this return null instead of an
    // empty PkInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any ignored key so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkResultOld.PkInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("other_vitality".equals(fieldName)) {
      instance.otherVitality = jsonParser.getValueAsInt();
    } else if ("vitality".equals(fieldName)) {
      instance.vitality = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LivePkResultOld.PkInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent mapper passes true after it has already written the pk_info field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("other_vitality", object.otherVitality);
    jsonGenerator.writeNumberField("vitality", object.vitality);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
