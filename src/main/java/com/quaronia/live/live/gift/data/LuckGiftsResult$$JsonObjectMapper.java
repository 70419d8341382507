package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps LuckGiftsResult. Any key not handled here goes to the BaseRespData mapper, so inherited
 * fields parse and serialize on this same object.
 */
public final class LuckGiftsResult$$JsonObjectMapper extends JsonMapper<LuckGiftsResult> {
  public static final JsonMapper<BaseRespData> BASE_RESP_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

  public static final JsonMapper<LuckGiftsResult.SpecialGiftInfo> SPECIALGIFTINFO_MAPPER = LoganSquare.mapperFor(LuckGiftsResult.SpecialGiftInfo.class);


  @Override
  public LuckGiftsResult parse(w22 jsonParser) throws IOException {
    LuckGiftsResult instance = new LuckGiftsResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any input other than START_OBJECT yields null rather than an empty instance, so callers must
    // check the result.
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
  public void parseField(LuckGiftsResult instance, String fieldName, w22 jsonParser) throws IOException {
    // A value under "gift" that is not an array, JSON null included, sets gifts to null instead of
    // an empty list.
    if ("gift".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        List<LiveGiftInfo> list = new ArrayList<LiveGiftInfo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          LiveGiftInfo value = LIVEGIFTINFO_MAPPER.parse(jsonParser);
          // Entries are stored exactly as the element mapper returns them. Serialize below writes
          // only the non-null ones.
          list.add(value);
        }
        instance.setGifts(list);
      } else {
        instance.setGifts(null);
      }
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.G());
    } else if ("rotary_id".equals(fieldName)) {
      instance.setRotaryId(jsonParser.K(null));
    } else if ("special_gift_info".equals(fieldName)) {
      instance.specialGiftInfo = SPECIALGIFTINFO_MAPPER.parse(jsonParser);
    } else {
      BASE_RESP_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LuckGiftsResult object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    List<LiveGiftInfo> lista = object.getGifts();
    if (lista != null) {
      jsonGenerator.l("gift");
      jsonGenerator.J();

      for (LiveGiftInfo aList : lista) {
        if (aList != null) {
          LIVEGIFTINFO_MAPPER.serialize(aList, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    // remain_coin is always written, 0 included.
    jsonGenerator.C("remain_coin", object.getRemainCoin());

    if (object.getRotaryId() != null) {
      jsonGenerator.M("rotary_id", object.getRotaryId());
    }

    if (object.specialGiftInfo != null) {
      jsonGenerator.l("special_gift_info");
      SPECIALGIFTINFO_MAPPER.serialize(object.specialGiftInfo, jsonGenerator, true);
    }

    // Passing false keeps the base fields inside this object instead of opening a nested one.
    BASE_RESP_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
