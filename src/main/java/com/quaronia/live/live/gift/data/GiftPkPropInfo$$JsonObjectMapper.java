package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Returns null for non-object input, and ignores keys other than the four prop fields.
 */
public final class GiftPkPropInfo$$JsonObjectMapper extends JsonMapper<GiftPkPropInfo> {
  @Override
  public GiftPkPropInfo parse(JsonParser jsonParser) throws IOException {
    GiftPkPropInfo instance = new GiftPkPropInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPkPropInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("prop_desc".equals(fieldName)) {
      instance.propDesc = jsonParser.K(null);
    } else if ("prop_detail".equals(fieldName)) {
      instance.propDetail = jsonParser.K(null);
    } else if ("prop_icon".equals(fieldName)) {
      instance.propIcon = jsonParser.K(null);
    } else if ("prop_name".equals(fieldName)) {
      instance.propName = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(GiftPkPropInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.propDesc != null) {
      jsonGenerator.M("prop_desc", object.propDesc);
    }
    if (object.propDetail != null) {
      jsonGenerator.M("prop_detail", object.propDetail);
    }
    if (object.propIcon != null) {
      jsonGenerator.M("prop_icon", object.propIcon);
    }
    if (object.propName != null) {
      jsonGenerator.M("prop_name", object.propName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
