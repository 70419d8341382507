/*
 * Reads and writes TurntableGiftPrize as a flat JSON object with id, name, pic_url, remain_coin,
 * rotary_content and rotary_id. parse walks the object one key at a time, and parseField sets the
 * matching property. Unknown keys are skipped along with any nested value, so key order and extra
 * keys do not matter.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TurntableGiftPrize$$JsonObjectMapper extends JsonMapper<TurntableGiftPrize> {
  @Override
  public TurntableGiftPrize parse(JsonParser jsonParser) throws IOException {
    TurntableGiftPrize instance = new TurntableGiftPrize();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, returns null instead of an empty prize.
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
  public void parseField(TurntableGiftPrize instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The numeric reads fall back to 0 when a value cannot be read as a number, so "id":null
      // leaves id at 0.
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.getValueAsString(null));
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.getValueAsInt());
    } else if ("rotary_content".equals(fieldName)) {
      instance.setRotaryContent(jsonParser.getValueAsString(null));
    }else if ("rotary_id".equals(fieldName)) {
      instance.setRotaryId(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(TurntableGiftPrize object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // The three numeric fields are always written, even as 0. The three strings are written only
    // when non-null, so a prize with no name has no "name" key.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPicUrl() != null) {
      jsonGenerator.writeStringField("pic_url", object.getPicUrl());
    }
    
    jsonGenerator.writeNumberField("remain_coin", object.getRemainCoin());
    if (object.getRotaryContent() != null) {
      jsonGenerator.writeStringField("rotary_content", object.getRotaryContent());
    }
    // rotary_id comes last here, but parse does not depend on the order in which keys arrive.
    jsonGenerator.writeNumberField("rotary_id", object.getRotaryId());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
