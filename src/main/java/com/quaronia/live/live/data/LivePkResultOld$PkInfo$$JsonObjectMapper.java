package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkResultOld$PkInfo$$JsonObjectMapper extends JsonMapper<LivePkResultOld.PkInfo> {
  @Override
  public LivePkResultOld.PkInfo parse(JsonParser jsonParser) throws IOException {
    LivePkResultOld.PkInfo instance = new LivePkResultOld.PkInfo();
    // A value that is not an object returns null here, and the outer pkInfo is left null.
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
  public void parseField(LivePkResultOld.PkInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only the two vitality keys are read. There is no base mapper to take other keys, so they are
    // ignored.
    if ("other_vitality".equals(fieldName)) {
      instance.otherVitality = jsonParser.G();
    } else if ("vitality".equals(fieldName)) {
      instance.vitality = jsonParser.G();
    }
  }

  @Override
  public void serialize(LivePkResultOld.PkInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Both ints are always written, even when 0.
    jsonGenerator.C("other_vitality", object.otherVitality);
    jsonGenerator.C("vitality", object.vitality);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
