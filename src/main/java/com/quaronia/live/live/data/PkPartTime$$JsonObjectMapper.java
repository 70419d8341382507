package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkPartTime$$JsonObjectMapper extends JsonMapper<PkPartTime> {
  @Override
  public PkPartTime parse(w22 jsonParser) throws IOException {
    PkPartTime instance = new PkPartTime();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input, such as JSON null, returns null instead of an instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PkPartTime instance, String fieldName, w22 jsonParser) throws IOException {
    // Any other key is ignored, so an object without these keys gives 0 for both durations.
    if ("part1_time".equals(fieldName)) {
      instance.setPart1Time(jsonParser.G());
    } else if ("part2_time".equals(fieldName)) {
      instance.setPart2Time(jsonParser.G());
    }
  }

  @Override
  public void serialize(PkPartTime object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Both durations are always written, even when 0.
    jsonGenerator.C("part1_time", object.getPart1Time());
    jsonGenerator.C("part2_time", object.getPart2Time());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
