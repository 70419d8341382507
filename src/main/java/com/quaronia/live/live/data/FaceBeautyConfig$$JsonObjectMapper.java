package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps FaceBeautyConfig to and from JSON. A new instance is created first, so only keys present
 * overwrite the class defaults.
 */
public final class FaceBeautyConfig$$JsonObjectMapper extends JsonMapper<FaceBeautyConfig> {
  @Override
  public FaceBeautyConfig parse(JsonParser jsonParser) throws IOException {
    FaceBeautyConfig instance = new FaceBeautyConfig();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than START_OBJECT yields null, not a default config.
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
  public void parseField(FaceBeautyConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("beautytooth".equals(fieldName)) {
      // The (float) cast narrows each level, so extra precision in the JSON is dropped. For
      // example, a double 0.123456789 becomes 0.12345679f.
      instance.setBeautyTooth((float) jsonParser.E());
    } else if ("blur".equals(fieldName)) {
      instance.setBlur((float) jsonParser.E());
    } else if ("enlarging".equals(fieldName)) {
      instance.setEnlarging((float) jsonParser.E());
    } else if ("filter_level".equals(fieldName)) {
      instance.setFilterLevel((float) jsonParser.E());
    } else if ("filter_name".equals(fieldName)) {
      instance.setFilterName(jsonParser.K(null));
    } else if ("nose".equals(fieldName)) {
      instance.setNose((float) jsonParser.E());
    } else if ("red".equals(fieldName)) {
      instance.setRed((float) jsonParser.E());
    } else if ("thinning".equals(fieldName)) {
      instance.setThinning((float) jsonParser.E());
    } else if ("white".equals(fieldName)) {
      instance.setWhite((float) jsonParser.E());
    }
  }

  @Override
  public void serialize(FaceBeautyConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // The float levels are always written, even when 0. Only filter_name is skipped when null.
    jsonGenerator.B("beautytooth", object.getBeautyTooth());
    jsonGenerator.B("blur", object.getBlur());
    jsonGenerator.B("enlarging", object.getEnlarging());
    jsonGenerator.B("filter_level", object.getFilterLevel());

    if (object.getFilterName() != null) {
      jsonGenerator.M("filter_name", object.getFilterName());
    }
    jsonGenerator.B("nose", object.getNose());
    jsonGenerator.B("red", object.getRed());
    jsonGenerator.B("thinning", object.getThinning());
    jsonGenerator.B("white", object.getWhite());

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
