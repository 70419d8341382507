package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.GoodsInfo. Both keys are read with the same parser call and written without a null
 * check.
 */
public final class User$GoodsInfo$$JsonObjectMapper extends JsonMapper<User.GoodsInfo> {
  @Override
  public User.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    User.GoodsInfo instance = new User.GoodsInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null, not an empty instance, when the value is not an object.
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
  public void parseField(User.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_display".equals(fieldName)) {
      instance.isDisplay = jsonParser.G();
    } else if ("light_achieve_num".equals(fieldName)) {
      instance.lightAchieveNum = jsonParser.G();
    }
  }

  @Override
  public void serialize(User.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Both fields are written on every call, so an unset value goes out as its default instead of
    // being omitted.
    jsonGenerator.C("is_display", object.isDisplay);
    jsonGenerator.C("light_achieve_num", object.lightAchieveNum);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
