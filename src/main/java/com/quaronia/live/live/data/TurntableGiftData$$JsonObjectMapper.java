package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TurntableGiftData$$JsonObjectMapper extends JsonMapper<TurntableGiftData> {
  public static final JsonMapper<TurntableGiftData.LuckyGift> luckyGiftMapper = LoganSquare.mapperFor(TurntableGiftData.LuckyGift.class);

  @Override
  public TurntableGiftData parse(JsonParser jsonParser) throws IOException {
    TurntableGiftData instance = new TurntableGiftData();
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
  public void parseField(TurntableGiftData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_id".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<TurntableGiftData.LuckyGift> list = new ArrayList<TurntableGiftData.LuckyGift>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          TurntableGiftData.LuckyGift item = luckyGiftMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setLuckyGifts(list);
      } else {
        instance.setLuckyGifts(null);
      }
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(TurntableGiftData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<TurntableGiftData.LuckyGift> lista = object.getLuckyGifts();
    if (lista != null) {
      jsonGenerator.l("gift_id");
      jsonGenerator.J();
      for (TurntableGiftData.LuckyGift element : lista) {
        if (element != null) {
          luckyGiftMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    if (object.getPicUrl() != null) {
      jsonGenerator.M("pic_url", object.getPicUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
