/*
 * Translates GiftPkPropInfo to and from a JSON object with four string keys: prop_desc,
 * prop_detail, prop_icon and prop_name. parse moves onto the object, reads each field name,
 * advances to its value and calls parseField, then skips any unconsumed nested value. serialize
 * writes the four keys in alphabetical order and leaves out null ones.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftPkPropInfo$$JsonObjectMapper extends JsonMapper<GiftPkPropInfo> {
  @Override
  public GiftPkPropInfo parse(JsonParser jsonParser) throws IOException {
    GiftPkPropInfo instance = new GiftPkPropInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and produces null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an object or array under an unknown key would leave the parser inside it,
      // and the loop would misread its contents as fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPkPropInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A string value is stored as is. Numbers and booleans become their text, and null, objects or
    // arrays become null.
    if ("prop_desc".equals(fieldName)) {
      instance.propDesc = jsonParser.getValueAsString(null);
    } else if ("prop_detail".equals(fieldName)) {
      instance.propDetail = jsonParser.getValueAsString(null);
    } else if ("prop_icon".equals(fieldName)) {
      instance.propIcon = jsonParser.getValueAsString(null);
    } else if ("prop_name".equals(fieldName)) {
      instance.propName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftPkPropInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller embed these fields in an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.propDesc != null) {
      jsonGenerator.writeStringField("prop_desc", object.propDesc);
    }
    if (object.propDetail != null) {
      jsonGenerator.writeStringField("prop_detail", object.propDetail);
    }
    if (object.propIcon != null) {
      jsonGenerator.writeStringField("prop_icon", object.propIcon);
    }
    if (object.propName != null) {
      jsonGenerator.writeStringField("prop_name", object.propName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
