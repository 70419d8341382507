package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class RedEnvelopeConfig$$JsonObjectMapper extends JsonMapper<RedEnvelopeConfig> {
  /**
   * One converter instance is shared by both visibility flags and by parse and serialize.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public RedEnvelopeConfig parse(JsonParser jsonParser) throws IOException {
    // Created before the token check, so a non-object value discards it and yields null.
    RedEnvelopeConfig instance = new RedEnvelopeConfig();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than a JSON object here makes parse return null instead of a config.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys parseField does not recognise are ignored, so extra server fields are tolerated and the
    // field keeps its default.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(RedEnvelopeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anchor_visibility".equals(fieldName)) {
      instance.anchorVisibility = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("audience_visibility".equals(fieldName)) {
      instance.audienceVisibility = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("delay".equals(fieldName)) {
      // Values are stored as received; nothing checks that min is at most max or that any value is
      // positive.
      instance.delay = jsonParser.G();
    } else if ("max_amount".equals(fieldName)) {
      instance.maxAmount = jsonParser.G();
    } else if ("max_quantity".equals(fieldName)) {
      instance.maxQuantity = jsonParser.G();
    } else if ("min_amount".equals(fieldName)) {
      instance.minAmount = jsonParser.G();
    } else if ("min_quantity".equals(fieldName)) {
      instance.minQuantity = jsonParser.G();
    }
  }

  @Override
  public void serialize(RedEnvelopeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that wraps them
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Every field is always written because primitives have no null state.
    booleanConverter.serialize(object.anchorVisibility, "anchor_visibility", true, jsonGenerator);
    booleanConverter.serialize(object.audienceVisibility, "audience_visibility", true, jsonGenerator);
    jsonGenerator.writeNumberField("delay", object.delay);
    jsonGenerator.writeNumberField("max_amount", object.maxAmount);
    jsonGenerator.writeNumberField("max_quantity", object.maxQuantity);
    jsonGenerator.writeNumberField("min_amount", object.minAmount);
    jsonGenerator.writeNumberField("min_quantity", object.minQuantity);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
