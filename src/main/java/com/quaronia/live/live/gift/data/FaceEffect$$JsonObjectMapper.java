package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Reads and writes through the getters and setters rather than the fields directly.
 */
public final class FaceEffect$$JsonObjectMapper extends JsonMapper<FaceEffect> {
  @Override
  public FaceEffect parse(JsonParser jsonParser) throws IOException {
    FaceEffect instance = new FaceEffect();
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
  public void parseField(FaceEffect instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "key" and "url" are ignored.
    if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.K(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(FaceEffect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.getKey() != null) {
      jsonGenerator.M("key", object.getKey());
    }
    if (object.getUrl() != null) {
      jsonGenerator.M("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
