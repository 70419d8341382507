package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps the nested special_gift_info object. Keys other than gift and title are dropped on parse,
 * and neither field is written when null.
 */
public final class LuckGiftsResult$SpecialGiftInfo$$JsonObjectMapper extends JsonMapper<LuckGiftsResult.SpecialGiftInfo> {
  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);


  @Override
  public LuckGiftsResult.SpecialGiftInfo parse(w22 jsonParser) throws IOException {
    LuckGiftsResult.SpecialGiftInfo instance = new LuckGiftsResult.SpecialGiftInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input, JSON null included, returns null, and LuckGiftsResult stores that null as
    // it is.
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
  public void parseField(LuckGiftsResult.SpecialGiftInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("gift".equals(fieldName)) {
      instance.gift = LIVEGIFTINFO_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LuckGiftsResult.SpecialGiftInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.gift != null) {
      jsonGenerator.l("gift");
      LIVEGIFTINFO_MAPPER.serialize(object.gift, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
