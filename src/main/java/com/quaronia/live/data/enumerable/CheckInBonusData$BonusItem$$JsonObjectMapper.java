/*
 * Reads and writes the two string fields of CheckInBonusData.BonusItem; parse steps through one
 * JSON object and passes each key to parseField, and serialize writes back only the non-null
 * values.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInBonusData$BonusItem$$JsonObjectMapper extends JsonMapper<CheckInBonusData.BonusItem> {

  @Override
  public CheckInBonusData.BonusItem parse(JsonParser jsonParser) throws IOException {
    CheckInBonusData.BonusItem instance = new CheckInBonusData.BonusItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives null, which the CheckInItem mapper
    // adds to its list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so any nested object or array under such a key is jumped
      // over here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInBonusData.BonusItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reward_content".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and for an object or array value.
      instance.bonus = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.img = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CheckInBonusData.BonusItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bonus != null) {
      jsonGenerator.writeStringField("reward_content", object.bonus);
    }
    if (object.img != null) {
      jsonGenerator.writeStringField("icon_url", object.img);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
