/*
 * Reads and writes MultisAcceptConfig JSON. The two switch fields pass through BooleanConverter,
 * and every other name falls through to the BaseRespData mapper, so inherited fields are filled on
 * the same instance. parse follows the usual walk: require an opening object, then for each name
 * step to the value, dispatch it through parseField and skip any unconsumed nested content.
 * serialize writes the two switches first, then lets the base mapper add its fields inside the
 * same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MultisAcceptConfig$$JsonObjectMapper extends JsonMapper<MultisAcceptConfig> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance serves both switch fields, in both directions.
   */
  public static final BooleanConverter booleanConverter = new BooleanConverter();

  @Override
  public MultisAcceptConfig parse(JsonParser jsonParser) throws IOException {
    MultisAcceptConfig instance = new MultisAcceptConfig();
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
  public void parseField(MultisAcceptConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("multi_switch".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.multiSwitch = booleanConverter.parse(jsonParser).booleanValue();
    }
    else if ("random_multi_switch".equals(fieldName)) {
      instance.randomMultiSwitch = booleanConverter.parse(jsonParser).booleanValue();
    }
    else {
      // Unmatched names are not dropped here; the base mapper decides whether they belong to
      // BaseRespData.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MultisAcceptConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // true asks the converter to write the field name itself before the value.
    booleanConverter.serialize(object.multiSwitch, "multi_switch", true, jsonGenerator);
    booleanConverter.serialize(object.randomMultiSwitch, "random_multi_switch", true, jsonGenerator);
    // false stops the base mapper from opening a second object, so its fields join this one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
