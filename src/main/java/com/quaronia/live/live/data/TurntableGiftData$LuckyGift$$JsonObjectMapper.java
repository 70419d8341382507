package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TurntableGiftData$LuckyGift$$JsonObjectMapper extends JsonMapper<TurntableGiftData.LuckyGift> {
  @Override
  public TurntableGiftData.LuckyGift parse(JsonParser jsonParser) throws IOException {
    TurntableGiftData.LuckyGift instance = new TurntableGiftData.LuckyGift();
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
  public void parseField(TurntableGiftData.LuckyGift instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_id".equals(fieldName)) {
      instance.setGiftId(jsonParser.I());
    }
  }

  @Override
  public void serialize(TurntableGiftData.LuckyGift object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    jsonGenerator.E("gift_id", object.getGiftId());
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
