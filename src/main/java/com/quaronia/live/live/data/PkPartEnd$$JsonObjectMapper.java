package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkPartEnd$$JsonObjectMapper extends JsonMapper<PkPartEnd> {
  @Override
  public PkPartEnd parse(w22 jsonParser) throws IOException {
    PkPartEnd instance = new PkPartEnd();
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
  public void parseField(PkPartEnd instance, String fieldName, w22 jsonParser) throws IOException {
    // The level fields are set directly and the rest through setters. Either way, a missing key
    // leaves 0, false or null.
    if ("is_show_pk_level".equals(fieldName)) {
      instance.isShowPkLevel = jsonParser.B();
    } else if ("left_pk_level".equals(fieldName)) {
      instance.leftPkLevel = jsonParser.G();
    } else if ("other_vitality".equals(fieldName)) {
      instance.setOtherVitality(jsonParser.G());
    } else if ("part".equals(fieldName)) {
      instance.setPart(jsonParser.G());
    } else if ("result".equals(fieldName)) {
      instance.setResult(jsonParser.K(null));
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.G();
    } else if ("vitality".equals(fieldName)) {
      instance.setVitality(jsonParser.G());
    }
  }

  @Override
  public void serialize(PkPartEnd object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Numeric and boolean fields are always written, while result is written only when non-null.
    jsonGenerator.e("is_show_pk_level", object.isShowPkLevel);
    jsonGenerator.C("left_pk_level", object.leftPkLevel);
    jsonGenerator.C("other_vitality", object.getOtherVitality());
    jsonGenerator.C("part", object.getPart());
    if (object.getResult() != null) {
      jsonGenerator.M("result", object.getResult());
    }
    jsonGenerator.C("right_pk_level", object.rightPkLevel);
    jsonGenerator.C("vitality", object.getVitality());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
