/*
 * Reads and writes FaceBeautyConfig JSON: eight numeric beauty levels plus a filter name. parse
 * starts from a new instance, so any key missing from the JSON keeps the class default. Each key
 * that is present goes through a setter in parseField. serialize writes every number
 * unconditionally and the filter name only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FaceBeautyConfig$$JsonObjectMapper extends JsonMapper<FaceBeautyConfig> {
  @Override
  public FaceBeautyConfig parse(JsonParser jsonParser) throws IOException {
    FaceBeautyConfig instance = new FaceBeautyConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, not a default config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FaceBeautyConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("beautytooth".equals(fieldName)) {
      // getValueAsDouble returns 0 for a JSON null or non-numeric text, so "beautytooth": null
      // sets 0 rather than keeping the 0.3 default. The double is narrowed to float, so 0.35
      // becomes the nearest float.
      instance.setBeautyTooth((float) jsonParser.getValueAsDouble());
    } else if ("blur".equals(fieldName)) {
      instance.setBlur((float) jsonParser.getValueAsDouble());
    } else if ("enlarging".equals(fieldName)) {
      instance.setEnlarging((float) jsonParser.getValueAsDouble());
    } else if ("filter_level".equals(fieldName)) {
      instance.setFilterLevel((float) jsonParser.getValueAsDouble());
    } else if ("filter_name".equals(fieldName)) {
      // A JSON null sets the name to null, replacing the default, and serialize then leaves the
      // key out.
      instance.setFilterName(jsonParser.getValueAsString(null));
    } else if ("nose".equals(fieldName)) {
      instance.setNose((float) jsonParser.getValueAsDouble());
    } else if ("red".equals(fieldName)) {
      instance.setRed((float) jsonParser.getValueAsDouble());
    } else if ("thinning".equals(fieldName)) {
      instance.setThinning((float) jsonParser.getValueAsDouble());
    } else if ("white".equals(fieldName)) {
      instance.setWhite((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(FaceBeautyConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, independent of field order. Each float is written as
    // a plain JSON number.
    jsonGenerator.writeNumberField("beautytooth", object.getBeautyTooth());
    jsonGenerator.writeNumberField("blur", object.getBlur());
    jsonGenerator.writeNumberField("enlarging", object.getEnlarging());
    jsonGenerator.writeNumberField("filter_level", object.getFilterLevel());

    if (object.getFilterName() != null) {
      jsonGenerator.writeStringField("filter_name", object.getFilterName());
    }
    jsonGenerator.writeNumberField("nose", object.getNose());
    jsonGenerator.writeNumberField("red", object.getRed());
    jsonGenerator.writeNumberField("thinning", object.getThinning());
    jsonGenerator.writeNumberField("white", object.getWhite());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
