package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckPlayData$$JsonObjectMapper extends JsonMapper<LuckPlayData> {
  public static final JsonMapper<com.quaronia.common.http.model.BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  public static final JsonMapper<com.quaronia.live.live.data.LuckPlayItem> luckPlayItemMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LuckPlayItem.class);
  public static final JsonMapper<com.quaronia.live.live.data.LuckPlayData.Rule> ruleMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LuckPlayData.Rule.class);

  @Override
  public LuckPlayData parse(w22 jsonParser) throws IOException {
    com.quaronia.live.live.data.LuckPlayData instance = new com.quaronia.live.live.data.LuckPlayData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LuckPlayData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("gift".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.data.LuckPlayItem> collection1 = new java.util.ArrayList<com.quaronia.live.live.data.LuckPlayItem>();
        while (jsonParser.M() != l32.END_ARRAY) {
          com.quaronia.live.live.data.LuckPlayItem mapped1 = luckPlayItemMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        // Goes through setGifts, so anything that setter does also happens during parsing.
        instance.setGifts(collection1);
      } else {
        instance.setGifts(null);
      }
    } else if ("half".equals(fieldName)) {
      // A missing half keeps the default of 0.
      instance.setHalf(jsonParser.G());
    } else if ("rule".equals(fieldName)) {
      // Null when rule is not an object.
      instance.rule = ruleMapper.parse(jsonParser);
    } else if ("show_lottery_extra".equals(fieldName)) {
      instance.showLotteryExtra = jsonParser.B();
    } else {
      // Keys not matched above are passed to BaseRespData.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LuckPlayData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    java.util.List<com.quaronia.live.live.data.LuckPlayItem> lslist = object.getGifts();
    if (lslist != null) {
      jsonGenerator.l("gift");
      jsonGenerator.J();
      for (com.quaronia.live.live.data.LuckPlayItem lslistElement : lslist) {
        if (lslistElement != null) {
          luckPlayItemMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    jsonGenerator.C("half", object.getHalf());
    if (object.rule != null) {
      // The key must come before the nested object. Passing true makes the rule mapper write its
      // own braces.
      jsonGenerator.l("rule");
      ruleMapper.serialize(object.rule, jsonGenerator, true);
    }
    jsonGenerator.e("show_lottery_extra", object.showLotteryExtra);
    // Base fields are written inside this object, hence false.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
