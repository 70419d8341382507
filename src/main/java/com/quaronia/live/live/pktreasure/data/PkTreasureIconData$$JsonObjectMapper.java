package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

public final class PkTreasureIconData$$JsonObjectMapper extends JsonMapper<PkTreasureIconData> {
  @Override
  public PkTreasureIconData parse(JsonParser jsonParser) throws IOException {
    PkTreasureIconData instance = new PkTreasureIconData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      // A value that is not an object gives null, not an empty instance.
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
  public void parseField(PkTreasureIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys are ignored, so absent fields stay null.
    if ("progress".equals(fieldName)) {
      instance.progress = jsonParser.K(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(PkTreasureIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out of the output, so parsing the result back keeps them null.
    if (object.progress != null) {
      jsonGenerator.M("progress", object.progress);
    }
    if (object.num != null) {
      jsonGenerator.M("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
