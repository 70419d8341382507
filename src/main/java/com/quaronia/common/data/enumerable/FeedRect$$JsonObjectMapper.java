package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class FeedRect$$JsonObjectMapper extends JsonMapper<FeedRect> {

  @Override
  public FeedRect parse(JsonParser jsonParser) throws IOException {
    FeedRect instance = new FeedRect();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Non-object input returns null. Other keys are ignored by parseField.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(FeedRect instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is case-sensitive, so "feedheight" would be ignored.
    if ("feedHeight".equals(fieldName)) {
      // Values are read as double and narrowed to float, so precision beyond float is lost. For
      // example, 0.1 becomes about 0.100000001.
      instance.feedHeight = (float) jsonParser.E();
    } else if ("feedOffsetX".equals(fieldName)) {
      instance.feedOffsetX = (float) jsonParser.E();
    } else if ("feedOffsetY".equals(fieldName)) {
      instance.feedOffsetY = (float) jsonParser.E();
    } else if ("feedWidth".equals(fieldName)) {
      instance.feedWidth = (float) jsonParser.E();
    }
  }

  @Override
  public void serialize(FeedRect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // All four fields are always written. Ones absent from the input come out as 0.
    jsonGenerator.B("feedHeight", object.feedHeight);
    jsonGenerator.B("feedOffsetX", object.feedOffsetX);
    jsonGenerator.B("feedOffsetY", object.feedOffsetY);
    jsonGenerator.B("feedWidth", object.feedWidth);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
