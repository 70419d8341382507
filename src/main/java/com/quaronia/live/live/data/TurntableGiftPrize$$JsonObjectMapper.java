package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TurntableGiftPrize$$JsonObjectMapper extends JsonMapper<TurntableGiftPrize> {
  @Override
  public TurntableGiftPrize parse(JsonParser jsonParser) throws IOException {
    TurntableGiftPrize instance = new TurntableGiftPrize();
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
  public void parseField(TurntableGiftPrize instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.I());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.K(null));
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.K(null));
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.G());
    } else if ("rotary_content".equals(fieldName)) {
      instance.setRotaryContent(jsonParser.K(null));
    }else if ("rotary_id".equals(fieldName)) {
      instance.setRotaryId(jsonParser.I());
    }
  }

  @Override
  public void serialize(TurntableGiftPrize object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    jsonGenerator.E("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.M("name", object.getName());
    }
    if (object.getPicUrl() != null) {
      jsonGenerator.M("pic_url", object.getPicUrl());
    }
    
    jsonGenerator.C("remain_coin", object.getRemainCoin());
    if (object.getRotaryContent() != null) {
      jsonGenerator.M("rotary_content", object.getRotaryContent());
    }
    jsonGenerator.E("rotary_id", object.getRotaryId());

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
