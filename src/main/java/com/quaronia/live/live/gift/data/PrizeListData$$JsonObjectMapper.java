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
 * Maps PrizeListData. Unlisted keys go to the BaseRespData mapper, which fills this same instance.
 */
public final class PrizeListData$$JsonObjectMapper extends JsonMapper<PrizeListData> {
  public static final JsonMapper<BaseRespData> BASE_RESP_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<PrizeListItem> PRIZELISTITEM_MAPPER = LoganSquare.mapperFor(PrizeListItem.class);

  @Override
  public PrizeListData parse(w22 jsonParser) throws IOException {
    PrizeListData instance = new PrizeListData();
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
  public void parseField(PrizeListData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("discount_gift_redspot".equals(fieldName)){
      instance.setDiscountRedspot(jsonParser.B());
    } else if ("gift_list".equals(fieldName)) {
      // Any value under gift_list that is not an array, JSON null included, sets gifts to null.
      if (jsonParser.l() == l32.START_ARRAY) {
        List<PrizeListItem> list = new ArrayList<PrizeListItem>();
        while (jsonParser.M() != l32.END_ARRAY) {
          PrizeListItem value = PRIZELISTITEM_MAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.setGifts(list);
      } else {
        instance.setGifts(null);
      }
    } else if ("gift_totle".equals(fieldName)) {
      // Reads key gift_totle into giftTotal. This key must stay in step with the annotation in
      // PrizeListData.
      instance.setGiftTotal(jsonParser.G());
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.G());
    } else {
      BASE_RESP_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PrizeListData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // The flag and both counters are always written, false and 0 included, while gift_list is left
    // out when null.
    jsonGenerator.e("discount_gift_redspot", object.isDiscountRedspot());
    List<PrizeListItem> lista = object.getGifts();
    if (lista != null) {
      jsonGenerator.l("gift_list");
      jsonGenerator.J();

      for (PrizeListItem aList : lista) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (aList != null) {
          PRIZELISTITEM_MAPPER.serialize(aList, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    jsonGenerator.C("gift_totle", object.getGiftTotal());

    jsonGenerator.C("remain_coin", object.getRemainCoin());

    // Passing false keeps the base fields inside this object.
    BASE_RESP_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
