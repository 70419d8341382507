package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class Country$$JsonObjectMapper extends JsonMapper<Country> {

  @Override
  public Country parse(JsonParser jsonParser) throws IOException {
    Country instance = new Country();
    // Input that is not a JSON object yields null rather than an empty Country.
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
  public void parseField(Country instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these four keys are read. "code", "status", "channel" and the initials are ignored, so
    // those fields stay null.
    if ("cn".equals(fieldName)) {
      instance.chineseName = jsonParser.K(null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.countryId = jsonParser.K(null);
    } else if ("prefix".equals(fieldName)) {
      instance.phonePrefix = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Country object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The opening and closing calls are made only together, under the same flag.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out of the output entirely.
    if (object.chineseName != null) {
      jsonGenerator.M("cn", object.chineseName);
    }
    if (object.englishName != null) {
      jsonGenerator.M("en", object.englishName);
    }
    if (object.countryId != null) {
      jsonGenerator.M("id", object.countryId);
    }
    if (object.phonePrefix != null) {
      jsonGenerator.M("prefix", object.phonePrefix);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
