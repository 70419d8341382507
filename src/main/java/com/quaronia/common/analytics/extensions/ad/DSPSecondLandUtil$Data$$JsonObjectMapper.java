package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps "dstlink" and "clickid"; any other field is ignored.
 */
public final class DSPSecondLandUtil$Data$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.Data> {

  @Override
  public DSPSecondLandUtil.Data parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.Data instance = new DSPSecondLandUtil.Data();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object yields null, so SecondLandData.data can end up null.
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
  public void parseField(DSPSecondLandUtil.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clickid".equals(fieldName)) {
      instance.clickId = jsonParser.K(null);
    } else if ("dstlink".equals(fieldName)) {
      instance.dstLink = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.clickId != null) {
      jsonGenerator.M("clickid", object.clickId);
    }
    if (object.dstLink != null) {
      jsonGenerator.M("dstlink", object.dstLink);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
