/*
 * Reads and writes PkPropItem as a JSON object. parseField matches six keys and ignores the rest.
 * serialize always writes the three numeric fields and writes the three strings only when they are
 * not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkPropItem$$JsonObjectMapper extends JsonMapper<PkPropItem> {
  @Override
  public PkPropItem parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check but is dropped when the input is not an
    // object.
    PkPropItem instance = new PkPropItem();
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
  public void parseField(PkPropItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anchor_id".equals(fieldName)) {
      instance.anchorId = jsonParser.getValueAsString(null);
    } else if ("gift_id".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsLong();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsLong();
    } else if ("total".equals(fieldName)) {
      // The JSON key "total" fills the field num. A missing key leaves 0, and JSON null also reads
      // as 0.
      instance.num = jsonParser.getValueAsInt();
    } else if ("prop_type".equals(fieldName)) {
      instance.propType = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      // pic_url fills url, which together with giftId decides whether two items are equal.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  /**
   * isCurrentAnchor has no JSON key, so it is neither read nor written here, and a parsed item
   * starts with it false.
   */
  @Override
  public void serialize(PkPropItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.anchorId != null) {
      jsonGenerator.writeStringField("anchor_id", object.anchorId);
    }
    jsonGenerator.writeNumberField("gift_id", object.giftId);
    jsonGenerator.writeNumberField("lid", object.lid);
    jsonGenerator.writeNumberField("total", object.num);
    if (object.propType != null) {
      jsonGenerator.writeStringField("prop_type", object.propType);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("pic_url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
