package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class GiftPojo$$JsonObjectMapper extends JsonMapper<GiftPojo> {
  /**
   * Returns null when the input is not a JSON object. Missing keys leave the ints at 0 and the
   * strings null.
   */
  @Override
  public GiftPojo parse(JsonParser jsonParser) throws IOException {
    GiftPojo instance = new GiftPojo();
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
  public void parseField(GiftPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.G();
    } else if ("dynamic".equals(fieldName)) {
      instance.dynamic = jsonParser.K(null);
    } else if ("face_gift".equals(fieldName)) {
      instance.faceGift = jsonParser.K(null);
    } else if ("full_screen".equals(fieldName)) {
      instance.fullScreen = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.giftId = jsonParser.G();
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.K(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(GiftPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    jsonGenerator.C("duration", object.duration);
    if (object.dynamic != null) {
      jsonGenerator.M("dynamic", object.dynamic);
    }
    if (object.faceGift != null) {
      jsonGenerator.M("face_gift", object.faceGift);
    }
    if (object.fullScreen != null) {
      jsonGenerator.M("full_screen", object.fullScreen);
    }
    jsonGenerator.C("id", object.giftId);
    if (object.key != null) {
      jsonGenerator.M("key", object.key);
    }
    if (object.version != null) {
      jsonGenerator.M("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
